// Stands in for the host platform's HTML builder: raw text wrapped in elements, printed as HTML.
package com.intellij.openapi.util.text;

public abstract class HtmlChunk {
  public static HtmlChunk raw(String html) {
    return new HtmlChunk() {
      @Override
      public String toString() {
        return html;
      }
    };
  }

  public static Element html() {
    return new Element("html", "", "");
  }

  /** A {@code div} with the given style. */
  public static Element div(String style) {
    return new Element("div", " style=\"" + style + "\"", "");
  }

  public Element wrapWith(Element parent) {
    return new Element(parent.tag, parent.attributes, parent.content + this);
  }

  public static final class Element extends HtmlChunk {
    private final String tag;
    private final String attributes;
    private final String content;

    private Element(String tag, String attributes, String content) {
      this.tag = tag;
      this.attributes = attributes;
      this.content = content;
    }

    @Override
    public String toString() {
      return "<" + tag + attributes + ">" + content + "</" + tag + ">";
    }
  }
}
