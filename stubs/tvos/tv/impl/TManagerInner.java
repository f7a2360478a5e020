// Stand-in for the tvos TV manager's inner implementation (TV firmware, not on this host).
package tvos.tv.impl;

import tvos.tv.TManager;
import tvos.tv.common.TEventRegister;

public class TManagerInner extends TManager {
    public TEventRegister getEventRegister() {
        return TEventRegister.getInstance();
    }
}
