/**
 * Converts between non-negative ints and base-7 numerals written with the letters of "htaoins",
 * where h is 0 and s is 6, and prints the literals that push given values.
 */
public class etautils {
  public static int parseEtaInt(final String enstr) {
    int num = 0;
    for (int i = 0; i < enstr.length(); i++) {
      // Each letter's position in the string is its digit value, so "ta" gives 1*7+2 = 9, and an
      // empty string gives 0.
      final int digit = "htaoins".indexOf(enstr.charAt(i));
      if (digit == -1)
        throw new NumberFormatException("'" + enstr + "' is not an eta number.");
      num = (num * 7) + digit;
    }
    return num;
  }

  public static String toEtaString(int num) {
    if (num < 0) throw new IllegalArgumentException();
    if (num == 0) return "h";
    final StringBuffer sb = new StringBuffer();
    while (num > 0) {
      // Digits come out least significant first, so 9 appends a and then t before reversing to
      // "ta".
      sb.append("htaoins".charAt(num % 7));
      num /= 7;
    }
    return sb.reverse().toString();
  }

  /* Command line interface for the conversion to eta numbers */
  public static void main(final String[] args) {
    if (!Character.isDigit(args[0].charAt(0))) {
      // Non-numeric input prints one literal per character code, last character first, so running
      // them leaves the first character on top of the stack.
      for (int i = args[0].length() - 1; i >= 0; i--) {
        System.out.println('N' + toEtaString(args[0].charAt(i)) + 'E');
      }
    } else {
      System.out.println('N' + toEtaString(Integer.parseInt(args[0])) + 'E');
    }
  }
}
