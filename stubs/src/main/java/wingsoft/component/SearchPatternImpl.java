// Stands in for the text-editor component library: what to search for, in which direction, with or without case.
package wingsoft.component;

public class SearchPatternImpl {

    private String _pattern;
    private boolean _backward;
    private boolean _ignoreCase;

    public SearchPatternImpl(String pattern, boolean backward, boolean ignoreCase) {
        _pattern = pattern;
        _backward = backward;
        _ignoreCase = ignoreCase;
    }

    String getPattern() {
        return _pattern;
    }

    boolean isBackward() {
        return _backward;
    }

    boolean isIgnoreCase() {
        return _ignoreCase;
    }
}
