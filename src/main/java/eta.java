/*
 * Interprets a program written in the letters e, t, a, o, i, n, s and h, using an integer stack.
 * The constructor keeps only those letters, lowercased, and records where each source line starts
 * in the filtered text. run then steps pc through that text and hands each letter to execute,
 * which calls the matching single-letter instruction method. Jumps and line queries convert
 * between the line-start table and pc. The constructor must therefore run before run, and each
 * call to run starts with a fresh stack.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * An interpreter for the Eta language.
 */
public class eta {
  private static class Stack {
    private int[] items = new int[1024];
    private int   top   = -1;

    public Stack() {}

    public void push(final int item) {
      items[++top] = item;
      // Doubling right after the write keeps one free slot above top, so the next push never
      // indexes past the array.
      if (top >= (items.length - 1)) {
        final int[] grown = new int[items.length * 2];
        System.arraycopy(items, 0, grown, 0, items.length);
        items = grown;
      }
    }

    public int pop() {
      return items[top--];
    }

    /**
     * The index counts down from the top: 0 is the top item and 1 is the one just below it.
     */
    public int get(final int index) {
      return items[top - index];
    }

    public int remove(final int index) {
      final int idx = top - index;
      final int item = items[idx];
      // Shifts the index items above idx down one slot to close the gap; with top 4 and index 2,
      // items 3 and 4 move to slots 2 and 3.
      System.arraycopy(items, idx + 1, items, idx, index);
      top--;
      return item;
    }

    public int[] toArray() {
      final int[] copy = new int[top + 1];
      System.arraycopy(items, 0, copy, 0, top + 1);
      return copy;
    }
  }

  private char[] prog;

  /**
   * Entry 0 is -1 and entry k is the offset in prog where source line k starts, so a line without
   * instruction letters shares the next line's offset.
   */
  private int[]  linenos;

  private Stack  stack;

  private int    pc   = -1;

  private boolean debug;

  public eta(final String filename) throws FileNotFoundException, IOException {
    final BufferedReader br = new BufferedReader(new FileReader(filename));
    try {
      final StringBuffer sb = new StringBuffer();
      final Stack linenos = new Stack();
      linenos.push(-1);
      String ln;
      while ((ln = br.readLine()) != null) {
        linenos.push(sb.length());
        for (int i = 0; i < ln.length(); i++) {
          final char c = Character.toLowerCase(ln.charAt(i));
          if ((c == 'e') || (c == 't') || (c == 'a') || (c == 'o') || (c == 'i') || (c == 'n') || (c == 's') || (c == 'h')) {
            sb.append(c);
          }
        }
      }
      prog = sb.toString().toCharArray();
      this.linenos = linenos.toArray();
    } finally {
      br.close();
    }
  }

  public int currentLine() {
    if (pc < 0) return 0;
    for (int i = 2; i < linenos.length; i++) {
      if (pc < linenos[i]) return i - 1;
    }
    return linenos.length - 1;
  }

  // divide and keep both quotient and remainder
  public eta e() {
    final int denom = stack.pop();
    final int numer = stack.pop();
    stack.push(numer / denom);
    stack.push(numer % denom);
    return this;
  }

  // jump to a line if the tested value is non-zero
  public eta t() {
    final int lineno = stack.pop();
    final int toTest = stack.pop();
    if (toTest != 0) {
      // One less than the line start because run increments pc after every instruction.
      pc = linenos[lineno] - 1;
    }
    return this;
  }

  // push the number of the next line
  public eta a() {
    stack.push(currentLine() + 1);
    return this;
  }

  // print a character
  public eta o() {
    System.out.print((char) stack.pop());
    return this;
  }

  // read a character
  public eta i() {
    try {
      // read returns -1 at end of input, and that value is pushed like any other.
      stack.push(System.in.read());
    } catch (final IOException e) {
      System.err.println(e.toString());
    }
    return this;
  }

  // push a number literal terminated by 'e'
  public eta n() {
    final int start = pc;
    // Leaves pc on the terminating e, so run's increment resumes after the literal.
    while (prog[++pc] != 'e') {
      // keep index pc pointing at the end of the string, up to and including the trailing 'e'
    }
    // The letters between n and e are base-7 digits, so "nte" pushes 1.
    stack.push(etautils.parseEtaInt(new String(prog, start + 1, pc - start - 1)));
    return this;
  }

  // subtract
  public eta s() {
    final int b = stack.pop();
    final int a = stack.pop();
    stack.push(a - b);
    return this;
  }

  // positive index moves a stack item to the top, otherwise copies it
  public eta h() {
    final int index = stack.pop();
    // The index is popped first, so 1 moves the item just below the new top; 0 duplicates the top
    // and -k copies the item k below it.
    stack.push(index > 0 ? stack.remove(index) : stack.get(-index));
    return this;
  }

  public void execute(final char c) {
    switch (c) {
      case 'h':
        h();
        break;
      case 'a':
        a();
        break;
      case 't':
        t();
        break;
      case 'e':
        e();
        break;
      case 's':
        s();
        break;
      case 'i':
        i();
        break;
      case 'o':
        o();
        break;
      case 'n':
        n();
        break;
      default:
        break;
    }
  }

  public void run() {
    stack = new Stack();
    pc = 0;
    while ((pc >= 0) && (pc < prog.length)) {
      if (debug) dumpStack();
      execute(prog[pc]);
      pc++;
    }

  }

  private void dumpStack() {
    final int[] items = stack.toArray();
    System.out.print("l: " + currentLine() + " pc: " + pc + " i: " + prog[pc] + " s: [");
    for (int i = 0; i < items.length; i++) {
      System.out.print(items[i]);
      if (i < items.length - 1) {
        System.out.print(',');
      }
    }
    System.out.println(']');
  }

  public static void main(final String[] args) throws IOException {
    // The -d flag turns on a stack dump before every instruction, and the file name must follow
    // it.
    final boolean debug = (args.length > 0) && args[0].equals("-d");
    final int fileArg = debug ? 1 : 0;
    if (args.length == fileArg) {
      System.err.println("Usage: eta [-d] file");
      System.exit(1);
    }
    final eta e = new eta(args[fileArg]);
    e.debug = debug;
    e.run();
  }
}
