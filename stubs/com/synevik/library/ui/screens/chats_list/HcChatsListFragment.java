// Stand-in for the chat SDK (not served): the chats list screen, a plain Fragment with only the members the app code uses.
// Java, because the app code calls the listener both as listener.openChat() and through an explicit Listener.DefaultImpls.openChat(...),
// and a Kotlin interface cannot declare its own DefaultImpls next to a default method.
package com.synevik.library.ui.screens.chats_list;

import android.view.View;

import androidx.fragment.app.Fragment;

public class HcChatsListFragment extends Fragment {
    /** The host's listener; null until the host sets one. */
    public Listener listener;
    /** The screen's views; null while the fragment has no view. */
    public Views views;

    public static final class Views {
        /** The root view. */
        public final View root;

        public Views(View root) {
            this.root = root;
        }
    }

    public interface Listener {
        /** Opens a chat; the meaning of the eleven arguments is not known, only their types. */
        void openChat(Object p1, Object p2, boolean p3, boolean p4, boolean p5, boolean p6, boolean p7,
               Object p8, Object p9, boolean p10, int p11);

        /** openChat(...) with every argument at its default. */
        default void openChat() {
            DefaultImpls.openChat(this, null, null, false, false, false, false, false, null, null, false, 0, 0x7FF);
        }

        final class DefaultImpls {
            private DefaultImpls() {
            }

            /**
             * Calls listener.openChat(...) with each argument whose bit is set in mask (bit 0 for p1 up to
             * bit 10 for p11) replaced by its default (null, false or 0).
             */
            public static void openChat(Listener listener, Object p1, Object p2, boolean p3, boolean p4, boolean p5,
                                 boolean p6, boolean p7, Object p8, Object p9, boolean p10, int p11, int mask) {
                listener.openChat(
                        (mask & 1) != 0 ? null : p1,
                        (mask & 2) != 0 ? null : p2,
                        (mask & 4) == 0 && p3,
                        (mask & 8) == 0 && p4,
                        (mask & 16) == 0 && p5,
                        (mask & 32) == 0 && p6,
                        (mask & 64) == 0 && p7,
                        (mask & 128) != 0 ? null : p8,
                        (mask & 256) != 0 ? null : p9,
                        (mask & 512) == 0 && p10,
                        (mask & 1024) != 0 ? 0 : p11);
            }
        }
    }
}
