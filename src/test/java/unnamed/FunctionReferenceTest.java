/*
 * Checks the equality, hashing and text of the FunctionReference in this package. ref builds
 * anonymous subclasses whose name, signature and owner are fixed values, and each assertion varies
 * one of the four inputs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class FunctionReferenceTest {
    private static FunctionReference ref(Object receiver, String name, String signature, Object owner) {
        // Every reference here gets the same first argument 1, so only the receiver, name,
        // signature and owner differ between them.
        return new FunctionReference(1, receiver) {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public String getSignature() {
                return signature;
            }

            @Override
            public Object getOwner() {
                return owner;
            }
        };
    }

    @Test
    public void equalityUsesReceiverNameSignatureAndOwner() {
        FunctionReference ref = ref("r", "play", "play()V", String.class);
        FunctionReference same = ref("r", "play", "play()V", String.class);
        assertEquals(ref, same);
        assertEquals(ref.hashCode(), same.hashCode());
        // A null receiver and a null owner on both sides must still compare equal, so equals has
        // to handle nulls.
        assertEquals(ref(null, "play", "play()V", null), ref(null, "play", "play()V", null));
        assertNotEquals(ref, ref("other", "play", "play()V", String.class));
        // A null receiver differs from "r" even when everything else matches.
        assertNotEquals(ref, ref(null, "play", "play()V", String.class));
        assertNotEquals(ref, ref("r", "stop", "play()V", String.class));
        assertNotEquals(ref, ref("r", "play", "play(I)V", String.class));
        assertNotEquals(ref, ref("r", "play", "play()V", Integer.class));
    }

    @Test
    public void textNamesFunctionOrConstructor() {
        // Without reflection, the text uses the plain name, and the name <init> is shown as a
        // constructor.
        assertEquals("function play (Kotlin reflection is not available)", ref(null, "play", "play()V", null).toString());
        assertEquals("constructor (Kotlin reflection is not available)", ref(null, "<init>", "<init>()V", null).toString());
    }
}
