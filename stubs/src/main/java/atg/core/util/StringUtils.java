// Stand-in for the platform's string utilities: the members the tag library calls.
package atg.core.util;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

  /** True for null, "" and a string of white space only. */
  public static boolean isBlank(String pString) {
    return pString == null || pString.trim().length() == 0;
  }

  /** True for null and "". */
  public static boolean isEmpty(String pString) {
    return pString == null || pString.length() == 0;
  }

  /** Splits a string at each occurrence of a character: "/x/Repo:product" at ':' gives "/x/Repo", "product". */
  public static String[] splitStringAtCharacter(String pString, char pChar) {
    List<String> parts = new ArrayList<String>();
    int start = 0;
    for (int i = pString.indexOf(pChar); i >= 0; i = pString.indexOf(pChar, start)) {
      parts.add(pString.substring(start, i));
      start = i + 1;
    }
    parts.add(pString.substring(start));
    return parts.toArray(new String[parts.size()]);
  }
}
