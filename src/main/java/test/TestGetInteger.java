/*
 * Prints false: String.equals gets a boxed Integer, never equal to a String.
 */
package test;

public class TestGetInteger {
	public static void main(String[] args) {
		String str = "1";
		int i = 1;
		System.out.print(""+str.equals(i));
	}
}
