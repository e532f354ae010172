/*
 * Runs four console programs' main methods on a plain JVM and compares what each prints, captured
 * through a swapped System.out, with a fixed expectation. It also checks
 * TestGetDouble.getDoubleFromStr against several inputs to pin down how it formats numbers.
 */
package czmy.driver;

import static org.junit.Assert.assertEquals;

import czmy.driver.main.tool.RequestTools;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;

import test.TestGetDouble;
import test.TestGetInteger;
import test.TestNK;

/** The console programs' main methods, run as from a shell (plain JVM, no Android). */
public class ConsoleProgramsTest {

    private interface Program {
        void run() throws Exception;
    }

    /**
     * System.out is replaced by a UTF-8 print stream over a byte buffer and restored in finally,
     * so a program that throws still leaves the real stream in place.
     */
    private static String output(Program program) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, "UTF-8"));
        try {
            program.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString("UTF-8");
    }

    @Test
    public void programsPrintWhatTheirCodeComputes() throws Exception {
        String nl = System.lineSeparator();
        // The captured text carries no line separator here, so the program must print without a
        // newline.
        assertEquals("12.123400", output(() -> TestGetDouble.main(new String[0])));
        // "1".equals(Integer 1) is false.
        assertEquals("false", output(() -> TestGetInteger.main(new String[0])));
        // 2 is not in the new list and goes; 11 is new and is appended.
        assertEquals("1-3-4-5-6-7-8-9-10-11" + nl, output(() -> TestNK.main(new String[0])));

        // The expected line is the MD5 of the six strings joined in this order and encoded as
        // UTF-8.
        byte[] md5 = MessageDigest.getInstance("MD5").digest(("YOUR_APP_KEY" + "windows-pack" + "1.0" + "65536"
                + "YOUR_APP_SECRET" + "YOUR_CLIENT_KEY").getBytes(StandardCharsets.UTF_8));
        // %032x pads to 32 lowercase hex digits, keeping the leading zeros that BigInteger's own
        // toString would drop.
        assertEquals(String.format("%032x", new BigInteger(1, md5)) + nl,
                output(() -> RequestTools.main(new String[0])));
    }

    @Test
    public void getDoubleFromStrCutsOrPadsToTheDecimals() {
        assertEquals("5.00", TestGetDouble.getDoubleFromStr("5", 2));
        // A trailing dot with no digits after it is padded in the same way as a whole number.
        assertEquals("5.00", TestGetDouble.getDoubleFromStr("5.", 2));
        // Extra decimals are cut, not rounded: 1.999 to one place gives 1.9.
        assertEquals("1.9", TestGetDouble.getDoubleFromStr("1.999", 1));
        assertEquals("3", TestGetDouble.getDoubleFromStr("3.5", 0));
        // Non-numeric characters are dropped before padding, so a1.2b becomes 1.2 and then 1.200.
        assertEquals("1.200", TestGetDouble.getDoubleFromStr("a1.2b", 3));
        // A null input gives an empty string rather than an exception.
        assertEquals("", TestGetDouble.getDoubleFromStr(null, 2));
    }
}
