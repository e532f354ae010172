/*
 * Callback through which a component switches pull-to-refresh and load-more on or off.
 */
package czmy.driver.engine.listener;

public interface CanRefreshLoadListener {
    /**
     * 一个方法决定下拉刷新是否可用的方法
     * @param isCan true为可以使用
     */
    void canRefresh(boolean isCan);

    void canLoadMore(boolean isCan);
}
