package sybase.scf.util;

import java.util.EventListener;

/**
 * Superinterface of the framework's event listeners.
 */
public interface SCEventListener extends EventListener {
}
