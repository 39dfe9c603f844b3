// Stand-in for the chart library's axis title, with its markup: [FONT=name-style-size] and [NEWLINE].
package jclass.chart;

import java.awt.Font;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The title sits beside its axis: below the x axis, above the y axis.
 */
public class JCAxisTitle {

	private static final Pattern FONT_TAG = Pattern.compile("\\[FONT=([^\\]]*)\\]");

	private String _text;
	boolean isShowing;

	public JCAxisTitle(String text, boolean showing) {
		_text = text;
		isShowing = showing;
	}

	/**
	 * Ignored here, unlike the library, which moves the title to the placement.
	 */
	public void setPlacement(int p) {
	}

	/** The lines of the text, without the tags. */
	String[] lines() {
		return FONT_TAG.matcher(_text).replaceAll("").split("\\[NEWLINE\\]");
	}

	/** The font named by the last FONT tag, or dflt when there is none. */
	Font font(Font dflt) {
		Font f = dflt;
		Matcher m = FONT_TAG.matcher(_text);
		while (m.find()) {
			f = Font.decode(m.group(1));
		}
		return f;
	}
}
