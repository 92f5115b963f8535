package app.tables;

// A registration with the mailbox, as its server answers it: where to reach it and the header value to send.
public interface Registration {
    String getUrl();

    String getHeaderValue();
}
