/*
 * Contract that hands an idle-related string to the given callback.
 */
package fo.gjaldstovan.samleikin.managers;

import fo.gjaldstovan.samleikin.model.Callback;

public interface IHelpManager {

    void getIdle(Callback<String, Void> callback);

}
