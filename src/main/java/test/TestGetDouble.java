/*
 * Formats a numeric string to a fixed number of decimal places by plain string truncation or zero
 * padding, without rounding; main prints "12.123400" for "12.1234" with six places.
 */
package test;

public class TestGetDouble {
	public static void main(String[] args) {
		String str = "12.1234";
		str = ""+getDoubleFromStr(str,6);
		System.out.print(str);
	}

	public static String getDoubleFromStr(String str,int decimalCount) {
		String result = "";

		// A null input returns an empty string.
		if (str == null) {

		} else {
			// Only ASCII letters are removed, so "12.5kg" becomes "12.5".
			str = str.replaceAll("[a-zA-Z]", "");
			String resultAfterPoint = "";
			String resultBeforePoint = "";
			String[] splitResults = str.split("\\.");

			// A string of only points, such as ".", splits to an empty array, so the whole string
			// becomes the single part.
			if (splitResults.length == 0) {
				splitResults = new String[] { str };
			}
			if (decimalCount == 0) {
				result = splitResults[0];
			} else {
				// No digits follow a point, so zeros are appended. For example, "5" or "5." with 2
				// decimals gives "5.00".
				if (splitResults.length == 1) {
					resultBeforePoint = splitResults[0];
					result = resultBeforePoint+".";
					for(int i=0;i<decimalCount;i++){
						result+="0";
					}
				} else if (splitResults.length > 1) {
					resultAfterPoint = splitResults[1];
					resultBeforePoint = splitResults[0];
					result = resultBeforePoint + ".";
					int length = resultAfterPoint.length();
					// Extra digits are cut, not rounded: "12.1299" with 2 places gives "12.12".
					if(length>decimalCount){
						for(int i=0;i<decimalCount;i++){
							char c = resultAfterPoint.charAt(i);
							result = result + c;
						}
					}else{
						for(int i=0;i<length;i++){
							char c = resultAfterPoint.charAt(i);
							result = result + c;
						}
						for(int i=0;i<decimalCount-length;i++){
							result += "0";
						}
					}
				}
			}

		}
		return result;
	}
}
