/*
 * Collects a numeric string on a twelve-key pad, either a PIN shown as boxes without digits or a
 * UID shown digit by digit, and hands it to a PinPadFragmentListener. A click goes through
 * onClick, which edits the pin or uid buffer for the current CharMode via appendChar or
 * removeChar, redraws with setCharStates, and calls the listener on OK or as soon as the buffer
 * reaches its size limit. setHeaderMode fills the header and subtitle for a flow step and needs
 * the view to exist. setCharMode and clear route their redraw through a task queue that
 * runTasksSafe drains onto the main thread once the fragment is added. The listener must be set
 * before the first click.
 */
package fo.gjaldstovan.samleikin.presenters;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import fo.gjaldstovan.samleikin.R;
import fo.gjaldstovan.samleikin.managers.DialogManager;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DigitPadFragment extends BaseHeaderFragment implements View.OnClickListener {

     /**
      * Fallback when the inflation attribute for PIN size is absent; it matches the six PIN boxes
      * bound in onCreateView.
      */
     private static final int DEFAULT_PIN_SIZE = 6;
    /**
     * Matches the nine UID boxes; uidMaxSize starts here and onInflate reads no UID size
     * attribute.
     */
    private static final int DEFAULT_UID_SIZE = 9;
    private PinPadFragmentListener digitPadFragmentListener;

    /**
     * Selects which buffer keypresses edit and which row of boxes is shown; it starts as PIN, so a
     * pad with no setCharMode call collects a PIN.
     */
    private CharMode mode = CharMode.PIN;

    private String desc;
    /**
     * Digits typed so far in PIN mode; appendChar and removeChar only change it at the end, and
     * clear resets it to empty.
     */
    private String pin = "";
    private int pinMaxSize = DEFAULT_PIN_SIZE;
    private int uidMaxSize = DEFAULT_UID_SIZE;
    /**
     * Digits typed so far in UID mode, kept separately from pin so switching modes does not lose
     * either value.
     */
    private String uid = "";
    private boolean verifyPin;
    /**
     * Indices 0 to 9 hold the digit buttons, 10 holds delete and 11 holds OK; onActivityCreated
     * makes this fragment the click listener of each entry.
     */
    private View[] buttons = new View[12];
    /**
     * Only six PIN boxes exist, so a pinMaxSize above six still shows six boxes, because the
     * display loops only over this array.
     */
    private TextView[] pinChars = new TextView[6];
    private TextView[] uidChars = new TextView[DEFAULT_UID_SIZE];
    private View pinCharsContainer;
    private View uidCharsContainer;
    private TextView digitsSubtitle;
    /**
     * Holds work deferred until the fragment is attached; a concurrent queue lets callers on any
     * thread add to it while runTasksSafe drains it.
     */
    private Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private HeaderMode headerMode;

    /**
     * PIN boxes change state without showing text, while UID boxes show each typed digit.
     */
    public enum CharMode {
        PIN,
        UID
    }

    /**
     * Flow step the pad is serving; setHeaderMode maps each value to a title, a subtitle and a
     * help topic key.
     */
    public enum HeaderMode {
        AUTHENTICATION_ENTER_PIN,
        AUTHENTICATION_PROOF_OF_POSSESSION_ENTER_PIN,
        TRANSACTIONSIGNING_ENTER_PIN,
        DOCUMENTSIGNING_ENTER_PIN,
        APPROVAL_ENTER_PIN,
        CHANGE_PIN_ENTER_PIN,
        CHANGE_PIN_ENTER_NEW_PIN,
        CHANGE_PIN_VALIDATE_NEW_PIN,
        DERIVE_ENTER_PIN,
        PROVISION_DERIVE_ENTER_NEW_PIN,
        PROVISION_DERIVE_VALIDATE_NEW_PIN,
        PROVISION_ENTER_NEW_PIN,
        PROVISION_VALIDATE_NEW_PIN,
        PROVISION_ONLINE_ENTER_NEW_PIN,
        PROVISION_ONLINE_VALIDATE_NEW_PIN,
        RENEW_ENTER_PIN,
        RENEW_ENTER_NEW_PIN,
        RENEW_VALIDATE_NEW_PIN;

    }

    public int getPinMaxSize() {
        return pinMaxSize;
    }

    /**
     * Also decides how many PIN boxes onActivityCreated leaves visible, so a change after that
     * call moves the digit limit and the auto-submit point but not the visible boxes.
     */
    public void setPinMaxSize(int pinMaxSize) {
        this.pinMaxSize = pinMaxSize;
    }

    public int getUidMaxSize() {
        return uidMaxSize;
    }

    /**
     * Sets the UID digit limit and auto-submit length; the visibility of the UID boxes is not tied
     * to it.
     */
    public void setUidMaxSize(int uidMaxSize) {
        this.uidMaxSize = uidMaxSize;
    }

    /**
     * Binds the keypad buttons and both box rows by fixed ids into the arrays, then flushes any
     * tasks queued before the view existed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_digit_pad, container, false);
        buttons[0] = view.findViewById(R.id.pin_button_0);
        buttons[1] = view.findViewById(R.id.pin_button_1);
        buttons[2] = view.findViewById(R.id.pin_button_2);
        buttons[3] = view.findViewById(R.id.pin_button_3);
        buttons[4] = view.findViewById(R.id.pin_button_4);
        buttons[5] = view.findViewById(R.id.pin_button_5);
        buttons[6] = view.findViewById(R.id.pin_button_6);
        buttons[7] = view.findViewById(R.id.pin_button_7);
        buttons[8] = view.findViewById(R.id.pin_button_8);
        buttons[9] = view.findViewById(R.id.pin_button_9);
        buttons[10] = view.findViewById(R.id.pin_button_del);
        buttons[11] = view.findViewById(R.id.pin_button_ok);

        pinChars[0] = (TextView) view.findViewById(R.id.pinChar0);
        pinChars[1] = (TextView) view.findViewById(R.id.pinChar1);
        pinChars[2] = (TextView) view.findViewById(R.id.pinChar2);
        pinChars[3] = (TextView) view.findViewById(R.id.pinChar3);
        pinChars[4] = (TextView) view.findViewById(R.id.pinChar4);
        pinChars[5] = (TextView) view.findViewById(R.id.pinChar5);

        uidChars[0] = (TextView) view.findViewById(R.id.uidChar0);
        uidChars[1] = (TextView) view.findViewById(R.id.uidChar1);
        uidChars[2] = (TextView) view.findViewById(R.id.uidChar2);
        uidChars[3] = (TextView) view.findViewById(R.id.uidChar3);
        uidChars[4] = (TextView) view.findViewById(R.id.uidChar4);
        uidChars[5] = (TextView) view.findViewById(R.id.uidChar5);
        uidChars[6] = (TextView) view.findViewById(R.id.uidChar6);
        uidChars[7] = (TextView) view.findViewById(R.id.uidChar7);
        uidChars[8] = (TextView) view.findViewById(R.id.uidChar8);

        pinCharsContainer = view.findViewById(R.id.pinCharsContainer);
        uidCharsContainer = view.findViewById(R.id.uIdCharContainer);
        // Initial visibility follows the current mode, so a setCharMode made before inflation
        // already shows the right row.
        pinCharsContainer.setVisibility(mode == CharMode.PIN ? View.VISIBLE : View.GONE);
        uidCharsContainer.setVisibility(mode == CharMode.UID ? View.VISIBLE : View.GONE);

        digitsSubtitle = (TextView) view.findViewById(R.id.digits_subtitle);

        // Queued tasks are posted to the main looper rather than run inline, so they run after
        // onCreateView has returned and every field above is bound.
        runTasksSafe();

        return view;
    }

    /**
     * After a 100 ms delay, reads the subtitle aloud for accessibility services and sends a focus
     * event to the header back button when one exists.
     */
    @Override
    public void onResume() {
        super.onResume();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                digitsSubtitle.announceForAccessibility(digitsSubtitle.getText());
                if (headerManager.getBackButtonView() != null) {
                    headerManager.getBackButtonView().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
            }
        };

        // A Handler built without a Looper binds to the calling thread's looper, which here is the
        // main thread running onResume.
        Handler mainHandler = new Handler();
        mainHandler.postDelayed(task, 100);
    }

    public HeaderMode getHeaderMode() {
        return headerMode;
    }

    /**
     * Must run after onCreateView, because it writes to digitsSubtitle and passes getView() to the
     * header manager. Each case sets the title, the same header visibility flags, the subtitle,
     * and a help listener that opens the dialog for that step's topic key. A null mode throws
     * NullPointerException at the switch, as a Java switch on a null enum does.
     */
    public void setHeaderMode(HeaderMode headerMode) {
        this.headerMode = headerMode;
        headerManager.setupHeader(getView(), getActivity());
        switch (headerMode) {
            case AUTHENTICATION_ENTER_PIN:
                headerManager.setHeaderTitle(R.string.digits_auth_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_auth_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "skriva-loynital");
                    }
                });
                break;
            case AUTHENTICATION_PROOF_OF_POSSESSION_ENTER_PIN:
                headerManager.setHeaderTitle(R.string.digits_proof_of_posession_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_proof_of_posession_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "vatta-skraseting-skriva-loynital");
                    }
                });
                break;
            case TRANSACTIONSIGNING_ENTER_PIN:
                headerManager.setHeaderTitle(R.string.digits_trans_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_trans_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "skriva-loynital");
                    }
                });
                break;
            case DOCUMENTSIGNING_ENTER_PIN:
                headerManager.setHeaderTitle(R.string.digits_documentsigning_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_documentsigning_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "skriva-loynital");
                    }
                });
                break;
            case APPROVAL_ENTER_PIN:
                headerManager.setHeaderTitle(R.string.digits_approval_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_approval_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "skriva-loynital");
                    }
                });
                break;
            case CHANGE_PIN_ENTER_PIN:
                headerManager.setHeaderTitle(R.string.digits_changepin_pin_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_changepin_pin_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "broyt-loynital-nuverandi-loynital");
                    }
                });
                break;
            case CHANGE_PIN_ENTER_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_renew_new_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_renew_new_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "broyt-loynital-nytt-loynital");
                    }
                });
                break;
            // All five validate steps share the validate title and subtitle and differ only in the
            // help topic key.
            case CHANGE_PIN_VALIDATE_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_validate_pin_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_validate_pin_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "broyt-loynital-endurtak-loynital");
                    }
                });
                break;
            case DERIVE_ENTER_PIN:
                headerManager.setHeaderTitle(R.string.digits_derived_login_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_derived_login_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "flyt-samleika-skriva-loynital");
                    }
                });
                break;
            case PROVISION_DERIVE_ENTER_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_renew_new_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_renew_new_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "flyt-samleika-vel-loynital");
                    }
                });
                break;
            case PROVISION_DERIVE_VALIDATE_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_validate_pin_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_validate_pin_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "flyt-samleika-endurtak-loynital");
                    }
                });
                break;
            case PROVISION_ENTER_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_new_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_new_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "vel-loynital");
                    }
                });
                break;
            case PROVISION_VALIDATE_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_validate_pin_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_validate_pin_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "endurtak-loynital");
                    }
                });
                break;
            case PROVISION_ONLINE_ENTER_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_new_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_new_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "online-vel-loynital");
                    }
                });
                break;
            case PROVISION_ONLINE_VALIDATE_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_validate_pin_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_validate_pin_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "online-endurtak-loynital");
                    }
                });
                break;
            case RENEW_ENTER_PIN:
                headerManager.setHeaderTitle(R.string.digits_renew_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_renew_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "endurnyggja-skriva-loynital");
                    }
                });
                break;
            case RENEW_ENTER_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_new_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_renew_new_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "endurnyggja-vel-loynital");
                    }
                });
                break;
            case RENEW_VALIDATE_NEW_PIN:
                headerManager.setHeaderTitle(R.string.digits_validate_pin_title);
                headerManager.setHeaderVisibility(true, true, false, true);
                digitsSubtitle.setText(R.string.digits_validate_pin_subtitle);
                headerManager.setHelpOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new DialogManager().showHelpDialog(getActivity(), "endurnyggja-endurtak-loynital");
                    }
                });
                break;
        }
    }

    /**
     * The mode changes at once, so the next keypress already edits the new buffer; only the redraw
     * goes through the task queue, because the boxes may not be bound yet.
     */
    public void setCharMode(CharMode mode) {
        this.mode = mode;
        postSafe(new Runnable() {
            @Override
            public void run() {
                setCharStates();
            }
        });
    }

    public CharMode getCharMode() {
        return mode;
    }

    /**
     * Runs after onCreateView, so the arrays are bound here. Example: with pinMaxSize 4, boxes 0
     * to 3 stay visible and boxes 4 and 5 are gone.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        for (int i = 0; i < this.pinChars.length; i++) {
            this.pinChars[i].setVisibility(i < getPinMaxSize() ? View.VISIBLE : View.GONE);
        }

        for (View button : buttons) {
            button.setOnClickListener(this);
        }

        // Draws the initial state for whichever mode is current at this point.
        setCharStates();
    }

    /**
     * Reads XML attributes when the fragment is declared in a layout; the indices follow the
     * attribute order of the DigitPadFragment styleable: 0 is the description text, 1 the verify
     * flag and 2 the PIN size.
     */
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(activity, attrs, savedInstanceState);

        TypedArray ta = activity.obtainStyledAttributes(attrs, R.styleable.DigitPadFragment);

        this.desc = ta.getText(0) != null ? ta.getText(0).toString() : null;

        setPinMaxSize(ta.getInt(2, DEFAULT_PIN_SIZE));

        setVerifyPin(ta.getBoolean(1, false));

        // A TypedArray must be recycled after use, and none of its values are read after this
        // line.
        ta.recycle();
    }

    /**
     * Ignores digits once the active buffer is full, applies the key, announces it, redraws, then
     * auto-submits when the buffer has just reached its limit. Example with pinMaxSize 6: pin
     * "12345" plus a press on 7 gives "123457", length 6, so the listener gets it without OK; a
     * further digit is dropped by the guard while delete and OK still work.
     */
    @Override
    public void onClick(View v) {

        if (mode == CharMode.PIN && this.pin.length() >= getPinMaxSize() && v.getId() != R.id.pin_button_del && v.getId() != R.id.pin_button_ok) {
            return;
        } else if (mode == CharMode.UID && this.uid.length() >= getUidMaxSize() && v.getId() != R.id.pin_button_del && v.getId() != R.id.pin_button_ok) {
            return;
        }

        switch (v.getId()) {
            case R.id.pin_button_0:
                appendChar("0");
                break;
            case R.id.pin_button_1:
                appendChar("1");
                break;
            case R.id.pin_button_2:
                appendChar("2");
                break;
            case R.id.pin_button_3:
                appendChar("3");
                break;
            case R.id.pin_button_4:
                appendChar("4");
                break;
            case R.id.pin_button_5:
                appendChar("5");
                break;
            case R.id.pin_button_6:
                appendChar("6");
                break;
            case R.id.pin_button_7:
                appendChar("7");
                break;
            case R.id.pin_button_8:
                appendChar("8");
                break;
            case R.id.pin_button_9:
                appendChar("9");
                break;
            case R.id.pin_button_del:
                removeChar();
                break;
            case R.id.pin_button_ok:
                // OK submits whatever has been typed, even a shorter or empty string, because no
                // length check is made here.
                this.digitPadFragmentListener.handler(mode == CharMode.UID ? this.uid : this.pin);
                break;
        }

        // Speaks the pressed button's content description for accessibility services.
        v.announceForAccessibility(v.getContentDescription());

        setCharStates();

        int maxSize = mode == CharMode.UID ? getUidMaxSize() : getPinMaxSize();
        String str = mode == CharMode.UID ? this.uid : this.pin;
        // OK is excluded so that a full buffer confirmed with OK is not delivered twice; delete
        // cannot reach maxSize because it only shortens the buffer.
        if (v.getId() != R.id.pin_button_ok && str.length() == maxSize) {
            this.digitPadFragmentListener.handler(mode == CharMode.UID ? this.uid : this.pin);
        }
    }

    /**
     * Appends to the buffer of the current mode only; the other buffer keeps its contents across
     * mode switches.
     */
    private void appendChar(String val) {
        switch (mode) {
            case PIN:
                this.pin += val;
                break;
            case UID:
                this.uid += val;
                break;
        }
    }

    /**
     * Drops the last digit of the active buffer; on an empty buffer it does nothing.
     */
    private void removeChar() {
        switch (mode) {
            case PIN:
                if (this.pin.length() > 0) {
                    this.pin = this.pin.substring(0, this.pin.length() - 1);
                }
                break;
            case UID:
                if (this.uid.length() > 0) {
                    this.uid = this.uid.substring(0, this.uid.length() - 1);
                }
                break;
        }
    }

    public void setDigitPadFragmentListener(PinPadFragmentListener pinPadFragmentListener) {
        this.digitPadFragmentListener = pinPadFragmentListener;
    }

    /**
     * Resets both buffers, not just the active one, and then redraws. Because this goes through
     * the task queue, it can be called before the views are bound, and it takes effect only when
     * the posted task runs.
     */
    public void clear() {
        postSafe(new Runnable() {
            @Override
            public void run() {
                DigitPadFragment.this.pin = "";
                DigitPadFragment.this.uid = "";
                setCharStates();
            }
        });
    }

    public boolean isVerifyPin() {
        return verifyPin;
    }

    public void setVerifyPin(boolean verifyPin) {
        this.verifyPin = verifyPin;
    }

    /**
     * Redraws only the row for the current mode, and each branch also switches which container is
     * visible.
     */
    private void setCharStates() {
        if (CharMode.PIN == mode) {
            setPinCharStates();
        } else {
            setUIdCharStates();
        }
    }

    /**
     * Filled boxes are marked selected and shrunk to 55 percent, and the box for the next digit is
     * activated. Example: pin "12" makes boxes 0 and 1 selected at 0.55 scale, box 2 activated,
     * and boxes 3 to 5 plain at full scale; with six digits no box is activated.
     */
    private void setPinCharStates() {
        pinCharsContainer.setVisibility(View.VISIBLE);
        uidCharsContainer.setVisibility(View.GONE);

        int length = pin.length();
        int size = pinChars.length;

        for (int i = 0; i < size; i++) {
            this.pinChars[i].setSelected(i < length);
            this.pinChars[i].setActivated(i == length);

            if (i < length) {
                this.pinChars[i].setScaleX(0.55f);
                this.pinChars[i].setScaleY(0.55f);
            } else {
                this.pinChars[i].setScaleX(1f);
                this.pinChars[i].setScaleY(1f);
            }
        }
    }

    /**
     * Writes each typed UID digit into its box and blanks the rest; the selected flag goes on the
     * empty boxes, the reverse of the PIN row. Example: uid "407" shows 4, 0 and 7 unselected in
     * boxes 0 to 2, and boxes 3 to 8 are blank and selected. Digits past the ninth have no box.
     */
    private void setUIdCharStates() {
        pinCharsContainer.setVisibility(View.GONE);
        uidCharsContainer.setVisibility(View.VISIBLE);

        String pin = uid;
        int length = pin.length();
        int size = uidChars.length;

        for (int i = 0; i < size; i++) {
            boolean selected = i < length;
            String text = selected ? String.valueOf(pin.charAt(i)) : "";

            this.uidChars[i].setSelected(!selected);
            this.uidChars[i].setText(text);
        }
    }

    /**
     * Receives the active buffer when OK is pressed or when the buffer reaches its maximum length,
     * so the same string can arrive by either path.
     */
    interface PinPadFragmentListener {
        void handler(String pin);
    }

    // Queues the task and runs it on the main thread once the fragment is added.
    private void postSafe(Runnable task) {
        tasks.offer(task);
        runTasksSafe();
    }

    /**
     * While the fragment is not added, tasks stay queued until a later call, such as the one in
     * onCreateView. Otherwise the queue is drained in insertion order and each task is posted, so
     * tasks run later in that order rather than inside this call.
     */
    private void runTasksSafe() {
        if (!isAdded()) {
            return;
        }
        // Bound to the main looper explicitly, so tasks run on the main thread whichever thread
        // called postSafe.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable task;
        do {
            task = tasks.poll();
            if (task != null)
                mainHandler.post(task);
        } while (task != null);
    }
}
