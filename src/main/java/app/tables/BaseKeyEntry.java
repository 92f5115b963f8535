/*
 * Wraps a Document as a labeled entry, reading owner, tags, name and revision from the held
 * document on each call and keeping an extra second label given at construction.
 */
package app.tables;

import java.util.List;

public abstract class BaseKeyEntry extends LabeledKind {
    private final Document source;
    private final String label2;

    public BaseKeyEntry(Document src, String lbl, ResourceType libDetailFragment) {
        super(Document.replaceFirstMatch(src.getName()), libDetailFragment);
        source = src;
        label2 = lbl;
    }

    public String getContent() {
        return source.getOwner();
    }

    public List<String> getItems() {
        return source.getTags();
    }

    @Override
    public String getLabel() {
        // Recomputed from the document's name on every call, with the same transformation that was
        // applied when passing the name to the superclass constructor.
        return Document.replaceFirstMatch(source.getName());
    }

    public String getSourceText() {
        return source.getName();
    }

    public String getLabel2() {
        return label2;
    }

    public Long getTimestamp() {
        return source.getRevision();
    }
}
