package app.tables;

import java.util.Locale;

// Address of a PIN service endpoint under the mailbox's address.
public class UrlBuilder {

    public enum Endpoint {
        REGISTER, VALIDATE, UPDATE
    }

    public String build(String base, Endpoint endpoint) {
        String root = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        return root + "/" + endpoint.name().toLowerCase(Locale.ROOT);
    }
}
