import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class etaTest {
  // Runs program through eta.main, after the given options, with input on System.in and returns
  // what it printed.
  private static String run(final String program, final String input, final String... options)
      throws IOException {
    final File file = File.createTempFile("test", ".eta");
    file.deleteOnExit();
    Files.writeString(file.toPath(), program);
    final InputStream in = System.in;
    final PrintStream out = System.out;
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream(input.getBytes()));
    System.setOut(new PrintStream(bytes, true));
    try {
      final String[] args = Arrays.copyOf(options, options.length + 1);
      args[options.length] = file.getPath();
      eta.main(args);
    } finally {
      System.setIn(in);
      System.setOut(out);
    }
    return bytes.toString();
  }

  @Test
  public void catCopiesInputUntilEndAndHaltsOnLineZero() throws IOException {
    // Line 1 reads a character and jumps to line 4 unless it was -1; line 2 jumps to line 0; line
    // 5 prints and jumps back to line A - 5 = 1.
    final String cat = "I NhE H NhE NtE S S NiE T\nNtE NhE T\n\n# 42\nO NtE A NnE S T\n";
    assertEquals("ab", run(cat, "ab"));
  }

  @Test
  public void debugOptionTracesEachInstructionBeforeItRuns() throws IOException {
    final String[] lines = run("NathE\nNtoaE\nOO\n", "", "-d").split("\n");
    assertEquals("l: 1 pc: 0 i: n s: []", lines[0]);
    assertEquals("l: 2 pc: 5 i: n s: [105]", lines[1]);
  }

  @Test
  public void noFileGivesUsageAndExitOne() throws Exception {
    final String java = System.getProperty("java.home") + "/bin/java";
    for (final String[] options : new String[][] { {}, { "-d" } }) {
      final ProcessBuilder pb = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "eta");
      pb.command().addAll(Arrays.asList(options));
      final Process p = pb.redirectErrorStream(true).start();
      assertEquals("Usage: eta [-d] file\n", new String(p.getInputStream().readAllBytes()));
      assertEquals(1, p.waitFor());
    }
  }

  @Test
  public void divisionTruncatesTowardZero() throws IOException {
    // -7 and 2 give -3 and -1; printing 65 - remainder then 65 - quotient gives "BD".
    assertEquals("BD", run("NhE NthE S NaE E NtaaE NtE H S O NtaaE NtE H S O", ""));
  }

  @Test(expected = ArithmeticException.class)
  public void divisionByZeroThrows() throws IOException {
    run("NtE NhE E", "");
  }

  @Test
  public void positiveIndexMovesAndOtherIndexesCopy() throws IOException {
    // [a,b,c] -> index 2 moves a: [b,c,a] -> index 0 copies a -> index -2 copies c.
    assertEquals("caacb", run("NtssE NahhE NahtE NaE H NhE H NhE NaE S H OOOOO", ""));
  }

  @Test(expected = ArrayIndexOutOfBoundsException.class)
  public void numberWithoutClosingEThrows() throws IOException {
    run("Nta", "");
  }
}
