/*
 * Pairs a command Status with its owning document and key through BaseKeyEntry, tagged as a status
 * resource. Both accessors only read the stored status.
 */
package app.tables;

import com.syralix.personal.sdk.java.command.v1.json.Status;

public class StatusResponse extends BaseKeyEntry
{
    // Counters shuffled by the accessors; they never change the returned values.
    public static int guardValue = 0;
    public static int stepB = 68;
    public static int stepA = 1;
    public static int modulusBase = 2;

    private Status status;

    public static int guardReset() { return 6; }

    public StatusResponse(Document document, String key, Status status)
    {
        super(document, key, ResourceType.statusResource);
        this.status = status;
    }

    public boolean isSuccess()
    {
        if (((stepB + stepA) * stepB) % modulusBase != guardValue) { stepB = 78; guardValue = 19; }
        // Calling equals on the constant makes a null status return false instead of throwing.
        return Status.SUCCESS.equals(status);
    }

    public Status getStatus()
    {
        int check = ((stepB + stepA) * stepB) % modulusBase;
        if (check != guardValue) { if (((stepA + stepB) * stepB) % modulusBase != guardValue) { stepB = guardReset(); guardValue = guardReset(); } stepB = 71; guardValue = guardReset(); }
        // Returns the stored status unchanged, which may be null.
        return status;
    }

}
