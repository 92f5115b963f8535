package app.tables;

import com.syralix.cod.hermod.client.json.Filter;

// Kind of a filter operator: composite operators combine sub-filters, comparisons test one certificate field.
public enum OpKind {
    COMPOSITE, COMPARISON;

    public static OpKind classify(Filter.Op op) {
        switch (op) {
            case AND:
            case OR:
            case NOT:
                return COMPOSITE;
            default:
                return COMPARISON;
        }
    }
}
