/*
 * Keeps the payload of a descriptor whose tag is not recognized, and prints it together with the
 * tag and size inherited from BaseDescriptor.
 */
package com.obrovan.test;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

/**
 * Descriptor with an unrecognized tag; keeps its raw payload.
 */
public class UnknownDescriptor extends BaseDescriptor {
    private static final Logger LOG = Logger.getLogger(UnknownDescriptor.class.getName());
    private ByteBuffer data;

    @Override
    int getTag() {
        throw new RuntimeException("sdjlhfl");
    }

    /**
     * slice() shares content with bb and covers only its bytes from the current position to the
     * limit; bb's own position is left unchanged.
     */
    @Override
    public void readData(ByteBuffer bb) throws IOException {
        data = bb.slice();

    }

    @Override
    public String toString() {
        return "UnknownDescriptor{" +
                "tag=" + tag +
                ", sizeOfInstance=" + sizeOfInstance +
                ", data=" + data +
                '}';
    }
}
