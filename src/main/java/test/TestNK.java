/*
 * Runs regulateList on two sample lists and prints the merged result joined by hyphens, here
 * "1-3-4-5-6-7-8-9-10-11".
 */
package test;

import java.util.ArrayList;
import java.util.List;

public class TestNK {
    public static void main(String[] args) {
        List<String> olds = new ArrayList<>();
        List<String> news = new ArrayList<>();

        olds.add("1");
        olds.add("2");
        olds.add("3");
        olds.add("4");
        olds.add("5");
        olds.add("6");
        olds.add("7");
        olds.add("8");
        olds.add("9");
        olds.add("10");

        news.add("1");
        news.add("11");
        news.add("3");
        news.add("4");
        news.add("5");
        news.add("6");
        news.add("7");
        news.add("8");
        news.add("9");
        news.add("10");
        olds = regulateList(olds, news);
        String str = "";
        for (int i = 0; i < olds.size(); i++) {
            if (i != olds.size() - 1) {
                str += olds.get(i) + "-";
            } else {
                str += olds.get(i);
            }
        }
        System.out.println(str);
    }

    /**
     * Mutates both lists: keeps olds entries that have a match in news in their old order, drops
     * those that do not, and appends the news entries left unmatched. Null olds entries are kept
     * and null news entries never match.
     */
    private static List<String> regulateList(List<String> olds, List<String> news) {
        for (int i = 0; i < olds.size(); i++) {
            String oldModel = olds.get(i);
            if (oldModel != null) {
                //老数据是否在新的数据集合存在
                boolean isEqual = false;
                for (int j = 0; j < news.size(); j++) {
                    String newModel = news.get(j);
                    if (newModel != null) {
                        if (oldModel.equals(newModel)) {
                            isEqual = true;
                            //老数据在新的数据集中,移除
                            news.remove(j);
                            break;
                        }
                    }
                }
                //老数据不在新的数据集合
                if (!isEqual) {
                    olds.remove(i);
                    // Stepping back re-checks index i, which now holds the element that followed
                    // the removed one.
                    i--;
                }
            }
        }
        //剩余数据添加进去
        olds.addAll(news);
        return olds;
    }
}
