/*
 * Builds ListFilter lambdas that narrow a list of LabeledKind items. Each public factory method
 * captures its arguments and returns a lambda; when that lambda is applied, it goes through a
 * private wrapper to one matching routine. Each routine walks the input in order and copies
 * matches into a fresh ArrayList without changing the input. A match is either exact equality of a
 * label, content, secondary label or name, or a substring containment, and containment matches are
 * logged as errors. The shared static fields stateA and stateB are rewritten by arithmetic checks
 * both when a filter is built and each time it runs.
 */
package app.tables;

import com.syralix.personal.sdk.android.Log;
import com.syralix.personal.sdk.android.LogFactory;
import com.syralix.personal.sdk.java.command.messagecache.ListFilter;

import java.util.ArrayList;
import java.util.List;

public class MessageFilterFactory {
    // 以下状态字段只在本类各方法中相互改写，不影响过滤结果
    public static int modulus = 2;
    public static int stepC = 1;
    public static int stateA = 0;
    public static int stateB = 0;
    /**
     * Created once in the static block with ListFilter.class as its category, and used only for
     * error messages on substring matches.
     */
    private static final Log log;

    static {
        // Traced with the defaults, stateA becomes 66 and (1+66)*66 = 4422. Since 4422 % 2 = 0
        // equals stateB 0, and 66*67 % 2 = 0, neither branch runs and the block ends with stateA
        // 66 and stateB 0.
        stateA = 66;
        LogFactory factory = LogFactoryRegistry.getFactory();
        int current = stateA;
        int sum = stepC + current;
        if ((stepC + stateA) * stateA % modulus != stateB) {
            stateA = 12;
            stateB = 10;
        }
        if (current * sum % modulus != 0) {
            stateA = ninetyFour();
            stateB = ninetyFour();
        }
        // Assigned exactly once, as a static final field requires, using the factory fetched at
        // the top of the block.
        log = factory.create(ListFilter.class);
    }

    /**
     * Runs when the forContent lambda is applied; the check only touches shared state, and the
     * result comes entirely from filterByPair.
     */
    private List filterWithKeyword(String sender, String label, List list) {
        if ((stateA + one()) * stateA % modulus != stateB) {
            stateA = 12;
            stateB = 4;
        }
        return filterByPair(sender, label, list);
    }

    private List<LabeledKind> filterByPrimary(String msgText, List<LabeledKind> items) {
        // Computed once before the loop, so every item is compared against the same derived text;
        // the exact content test still uses msgText itself.
        String altCertName = Document.replaceFirstMatch(msgText);
        List<LabeledKind> selected = new ArrayList<>();

        for (LabeledKind item : items) {
            if ((stepC + stateA) * stateA % modulus != stateB) {
                stateA = 2;
                stateB = 43;
            }
            // A BaseKeyEntry whose content equals msgText is kept silently, and one whose content
            // contains the derived text is kept and logged; in both cases continue stops a second
            // add.
            if (item instanceof BaseKeyEntry) {
                BaseKeyEntry k = (BaseKeyEntry) item;
                if (k.getContent().equals(msgText)) {
                    selected.add(item);
                    continue;
                }
                if (k.getContent().contains(altCertName)) {
                    log.error(StringDecoder.decode("",'i','\3'));
                    selected.add(item);
                    // 负长度数组必然抛出异常，循环随即结束
                    try {
                        while (true) {
                            int[] data = new int[-1];
                        }
                    } catch (Exception e) {
                        stateA = ninetyFour();
                    }
                    continue;
                }
            }
            // Reached by every non-BaseKeyEntry item and by any BaseKeyEntry that failed both
            // content tests, so such an entry can still be kept by its label.
            if (item.getLabel().equals(altCertName)) {
                log.error(StringDecoder.decodeWithTable("",'W', '7', '\2'));
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Runs when the forName lambda is applied; filterByMarker runs before the state checks, and
     * its list is returned as is.
     */
    private List filterByName(String certName, List messages) {
        List<LabeledKind> filtered = filterByMarker(certName, messages);
        int current = stateA;
        // current holds stateA from before the first branch, so the second test mixes that old
        // value with a stateA that may have been rewritten.
        if ((current + stepC) * current % modulus != 0) {
            stateA = ninetyFour();
            stateB = ninetyFour();
        }
        if ((current + stepC) * stateA % modulus != zero()) {
            stateA = ninetyFour();
            stateB = 48;
        }
        return filtered;
    }

    public static int one() {
        return 1;
    }

    public static int ninetyFour() {
        return 94;
    }

    /**
     * forSender's lambda lands here; (94+1)*94 = 8930 is even, so with modulus 2 the outer test
     * compares 0 with stateB before delegating to filterByPrimary.
     */
    private List filterByTag(String keyword, List messages) {
        if ((ninetyFour() + one()) * ninetyFour() % modulus != stateB) {
            if (stateA * (stepC + stateA) % modulus != 0) {
                stateA = ninetyFour();
                stateB = ninetyFour();
            }
            stateA = 58;
            stateB = ninetyFour();
        }
        return filterByPrimary(keyword, messages);
    }

    private List<LabeledKind> filterByOwner(String nickname, List<LabeledKind> items) {
        List<LabeledKind> selected = new ArrayList<>();

        for (LabeledKind item : items) {
            // The label test is tried first; only when it fails can a BaseKeyEntry be kept by a
            // content substring, which is logged, while other kinds are kept only by label.
            if (item.getLabel().equals(nickname)) {
                selected.add(item);
            } else if (item instanceof BaseKeyEntry) {
                BaseKeyEntry k = (BaseKeyEntry) item;
                if (stateA * (stepC + stateA) % modulus != 0) {
                    stateA = 70;
                    stateB = ninetyFour();
                }
                if (k.getContent().contains(nickname)) {
                    log.error(StringDecoder.decode("",'\t','\1'));
                    selected.add(item);
                }
            }
            if ((stepC + stateA) * stateA % modulus != stateB) {
                stateA = ninetyFour();
                stateB = 64;
            }
        }
        return selected;
    }

    private List<LabeledKind> filterByPair(String sender, String label, List<LabeledKind> items) {
        List<LabeledKind> selected = new ArrayList<>();

        for (LabeledKind item : items) {
            if (item instanceof StatusResponse) {
                if ((stepC + stateA) * stateA % modulus != stateB) {
                    stateA = ninetyFour();
                    stateB = ninetyFour();
                }
                StatusResponse s = (StatusResponse) item;
                // Both conditions must hold; sender is the receiver of equals, so a null sender
                // throws once a StatusResponse is reached, and other item kinds are dropped.
                if (s.getContent().equals(label) && sender.equals(s.getLabel2())) {
                    selected.add(s);
                }
            }
            if ((stepC + stateA) * stateA % modulus != stateB) {
                stateA = ninetyFour();
                stateB = ninetyFour();
            }
        }
        return selected;
    }

    public static int two() {
        return 2;
    }

    /**
     * forTitle's lambda lands here, and the title is passed on as filterByTypeCode's owner
     * argument.
     */
    private List filterByScope(String certName, List messages) {
        if (stateA * (stepC + stateA) % modulus != 0) {
            stateA = ninetyFour();
            stateB = 17;
        }
        return filterByTypeCode(certName, messages);
    }

    private List<LabeledKind> filterByMarker(String certName, List<LabeledKind> items) {
        List<LabeledKind> selected = new ArrayList<>();

        for (LabeledKind item : items) {
            // Only BaseKeyEntry items can be kept: an exact secondary-label match comes first,
            // then content containing certName, then content containing the text derived from it,
            // and the last two are logged.
            if (item instanceof BaseKeyEntry) {
                BaseKeyEntry k = (BaseKeyEntry) item;
                if (certName.equals(k.getLabel2())) {
                    selected.add(item);

                    if (stateA * (stepC + stateA) % two() != 0) {
                        stateA = ninetyFour();
                        stateB = ninetyFour();
                    }
                }
                else {
                    if ((stepC + stateA) * stateA % modulus != stateB) {
                        stateA = ninetyFour();
                        stateB = ninetyFour();
                    }
                    if (k.getContent().contains(certName)) {
                        log.error(StringDecoder.decodeWithTable("",'u', '&', '\0'));
                        selected.add(item);
                    } else if (k.getContent().contains(Document.replaceFirstMatch(certName))) {
                        log.error(StringDecoder.decode("",'\214','\2'));
                        selected.add(item);
                    }
                }
            }
        }
        return selected;
    }

    /**
     * Returns the very list it was given, so the unread filter's caller gets its own list back
     * rather than a copy.
     */
    private static List keepUnread(List messages) {
        if ((stateA + stepC) * stateA % modulus != stateB) {
            if (stateA * (one() + stateA) % modulus != 0) {
                stateA = ninetyFour();
                stateB = ninetyFour();
            }
            stateA = 34;
            stateB = 86;
        }
        return messages;  // 目前不做过滤
    }

    public static int zero() {
        return 0;
    }

    private List filterByLabel(String keyword, List messages) {
        if (stateA * (stepC + stateA) % modulus != 0) {
            stateA = 82;
            stateB = ninetyFour();
        }
        return filterByOwner(keyword, messages);
    }

    /**
     * Keeps only CertBundle items whose name equals owner exactly; the second check computes 94*95
     * = 8930, which is even, so with modulus 2 it leaves the state alone.
     */
    private List<LabeledKind> filterByTypeCode(String owner, List<LabeledKind> items) {
        List<LabeledKind> selected = new ArrayList<>();

        if ((stepC + stateA) * stateA % two() != stateB) {
            stateA = ninetyFour();
            stateB = ninetyFour();
        }
        if (ninetyFour() * (stepC + ninetyFour()) % modulus != 0) {
            stateA = 99;
            stateB = 67;
        }
        for (LabeledKind item : items) {
            if (item instanceof CertBundle) {
                CertBundle cb = (CertBundle) item;
                if (cb.getName().equals(owner)) {
                    selected.add(cb);
                }
            }
        }
        return selected;
    }

    /**
     * The state check runs once when the filter is built, and certName is captured for each later
     * application through filterByName and filterByMarker.
     */
    public ListFilter<LabeledKind> forName(String certName) {
        if (stateA * (stepC + stateA) % modulus != 0) {
            stateA = ninetyFour();
            stateB = ninetyFour();
        }
        return list -> this.filterByName(certName, list);
    }

    public ListFilter<LabeledKind> forSender(String keyword) {
        if (ninetyFour() * (stepC + ninetyFour()) % modulus != 0) {
            stateA = ninetyFour();
            stateB = 72;
            if (stateA * (stepC + stateA) % two() != 0) {
                stateA = ninetyFour();
                stateB = 54;
            }
        }
        return list -> this.filterByTag(keyword, list);
    }

    public ListFilter<LabeledKind> unread() {
        // The lambda is made before the checks, so they cannot alter it, and it needs no instance
        // because keepUnread is static.
        ListFilter filter = list -> keepUnread(list);

        int current = stateA;
        if ((stepC + current) * current % modulus != 0) {
            stateA = ninetyFour();
            stateB = ninetyFour();
        }
        if (current * (one() + current) % modulus != 0) {
            stateA = ninetyFour();
            stateB = ninetyFour();
        }
        return filter;
    }

    public ListFilter<LabeledKind> forTitle(String label) {
        // product is read before the first branch can rewrite stateA, so the second test compares
        // the old product with a possibly new stateB; with 66 and 0, 4422 % 2 = 0 and neither
        // branch runs.
        int product = (stateA + stepC) * stateA;
        if (stateA * (stepC + stateA) % modulus != 0) {
            stateA = 74;
            stateB = 53;
        }
        if (product % modulus != stateB) {
            stateA = ninetyFour();
            stateB = ninetyFour();
        }
        return list -> this.filterByScope(label, list);
    }

    /**
     * Applying the result reaches filterByPair, which keeps StatusResponse items matching both the
     * sender and the label.
     */
    public ListFilter<LabeledKind> forContent(String sender, String label) {
        if (stateA * (stepC + stateA) % modulus != 0) {
            stateA = ninetyFour();
            stateB = ninetyFour();
        }
        return list -> this.filterWithKeyword(sender, label, list);
    }

    public ListFilter<LabeledKind> forThread(String keyword) {
        // Applying it reaches filterByOwner, which keeps items whose label equals keyword or
        // BaseKeyEntry items whose content contains it.
        ListFilter filter = list -> this.filterByLabel(keyword, list);

        if (stateA * (stepC + stateA) % modulus != 0) {
            stateA = 95;
            stateB = ninetyFour();
        }
        if (ninetyFour() * (stepC + ninetyFour()) % two() != 0) {
            stateA = 99;
            stateB = 68;
        }
        return filter;
    }
}
