package util;

/** Error messages of the data-binding mapper. */
public final class TagMessages {

  private TagMessages() {}

  /** The message prefix followed by the tag that was received. */
  public static String concatTag(Object tag, String prefix) {
    // String concatenation, so a null tag appears as "null" after the prefix.
    return prefix + tag;
  }
}
