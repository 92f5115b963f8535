/*
 * Callbacks for PIN events carrying a Document, failure states and status updates.
 */
package app.tables;

public interface PinListener {

    void onPinEvent(Document document, String pinId);

    void onFailure(String state);

    void onStatus(String pinType,String imagePath);
}
