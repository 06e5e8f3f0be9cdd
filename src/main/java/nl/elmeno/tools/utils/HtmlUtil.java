/*
 * Supplies an Html.TagHandler that renders ul, ol and li as text bullets and numbers. A stack of
 * list kinds follows nesting, so each li takes the style of its innermost list.
 */
package nl.elmeno.tools.utils;

import android.text.Editable;
import android.text.Html;

import java.util.Stack;

import org.xml.sax.XMLReader;

public class HtmlUtil {

  public static class ListTagHandler implements Html.TagHandler {

    public static final int UL = 0;
    public static final int OL = 1;

    /**
     * A single counter serves all nesting levels and is reset to 1 (OL) whenever an ol opens or
     * closes. For example, three items print "1.", "2." and "3.".
     */
    private int orderedListCount = OL;
    private Stack<Integer> stack = new Stack<Integer>();

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul")) { // <ul> Unordered list
          if (opening) {
            stack.push(UL);
          } else {
            stack.pop();
            // Closing a ul adds a newline; closing an ol adds none.
            output.append("\n");
          }
        } else if (tag.equalsIgnoreCase("ol")) { // <ol> Ordered list
          if (opening) {
            orderedListCount = OL;
            stack.push(OL);
          } else {
            stack.pop();
            orderedListCount = OL ;
          }
        } else if (tag.equalsIgnoreCase("li")) { // <li> List item
          if (opening) {
            // An li outside any list makes peek throw EmptyStackException.
            if (stack.peek() == UL) {
              output.append("\t\u2022  "); // Unordered list item
            } else if (stack.peek() == OL) {
              output.append(String.valueOf(orderedListCount)).append(".  "); // Ordered list item
              orderedListCount++;
            }
          } else {
            output.append("\n");
          }
        }
    }
  }
}
