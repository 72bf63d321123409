/*
 * Tests etautils through its entry points: main runs with one argument while System.out is
 * captured, and parseEtaInt and toEtaString are called directly, including the exceptions they
 * raise on bad input.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class etautilsTest {
  /**
   * Swaps in an in-memory System.out; the finally block restores it even if main throws.
   */
  private static String main(final String arg) {
    final PrintStream out = System.out;
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setOut(new PrintStream(bytes, true));
    try {
      etautils.main(new String[] { arg });
    } finally {
      System.setOut(out);
    }
    return bytes.toString();
  }

  @Test
  public void mainPrintsNumberOrTextLastCharacterFirst() {
    assertEquals("NtaaE\n", main("65"));
    assertEquals("NathE\nNtoaE\n", main("Hi"));
  }

  @Test
  public void parseEtaIntIsBaseSeven() {
    // Base seven with t as 1 and a as 2: 1*7 + 2 = 9.
    assertEquals(9, etautils.parseEtaInt("ta"));
  }

  @Test(expected = NumberFormatException.class)
  public void parseEtaIntRejectsOtherLetters() {
    etautils.parseEtaInt("tx");
  }

  @Test
  public void toEtaStringOfZeroIsH() {
    assertEquals("h", etautils.toEtaString(0));
  }

  @Test(expected = IllegalArgumentException.class)
  public void toEtaStringRejectsNegative() {
    etautils.toEtaString(-1);
  }
}
