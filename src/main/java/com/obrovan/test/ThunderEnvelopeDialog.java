/*
 * A thunder envelope dialog that reuses every step of NiuniuEnvelopeDialog; only the factory is
 * its own, so that it builds this subclass.
 */
package com.obrovan.test;

/** Opens a thunder envelope of a chat message; the same steps as the niuniu one. */
public class ThunderEnvelopeDialog extends NiuniuEnvelopeDialog {

    /**
     * Builds an empty dialog and hands it to the inherited withArgs, which fills in the packet,
     * both status strings and the user id, and returns the same instance.
     */
    public static ThunderEnvelopeDialog newInstance(RedPacket packet, String status, String getStatus, String uId) {
        return withArgs(new ThunderEnvelopeDialog(), packet, status, getStatus, uId);
    }
}
