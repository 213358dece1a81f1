// Stand-in for Fabric API's PayloadTypeRegistry.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashSet;

public class PayloadTypeRegistry extends HashSet<Object> {
    static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(), S2C = new PayloadTypeRegistry();

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    /**
     * The codec is ignored and a repeated id is accepted, whereas Fabric API rejects it.
     */
    public void register(Object id, Object codec) {
        add(id);
    }
}
