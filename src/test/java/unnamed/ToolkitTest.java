/*
 * Unit checks of the toolkit pieces the MIDlet is built on: style inheritance, the default
 * Screen.resolve, tweens, the worker pool and invokeAndBlock, modal dialogs, and multi-tap text
 * entry. Tests that touch the screen manager or key map call App.start first.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class ToolkitTest {
    @Test
    public void copyFromInheritsOnlyWhatWasNotSetLocally() throws Exception {
        App.start();
        BoxStyle parent = new BoxStyle(), child = new BoxStyle();
        parent.setFgColor(0x123456);
        parent.setBgColor(0x654321);
        parent.setPadding(1, 20);
        child.setFgColor(0xff0000);
        // Although this background is set on the child, copyFrom still replaces it with the
        // parent's, unlike the foreground set above.
        child.setBgColor(0x00ff00, true);
        final Vector changes = new Vector();
        child.addListener(new Listener() {
            public void changed(String name, BoxStyle style) {
                changes.addElement(name);
            }
        });
        child.copyFrom(parent);
        assertEquals(0xff0000, child.getFgColor());
        assertEquals(0x654321, child.getBgColor());
        assertEquals(20, child.getPadding(false, 1));
        // The listener hears one name for each property that copyFrom changed, and the locally set
        // foreground is not among them.
        assertTrue(changes.contains("bgColor") && changes.contains("padding") && !changes.contains("fgColor"));
        assertTrue(child.isModified());
        BoxStyle fresh = new BoxStyle();
        fresh.copyFrom(parent);
        // Copying into a fresh style does not by itself count as a modification.
        assertFalse(fresh.isModified());
        // right-to-left mirrors left and right, not top and bottom
        child.setMargin(1, 2, 3, 4);
        assertEquals(2, child.getMargin(true, 0));
        assertEquals(3, child.getMargin(true, 1));
        assertEquals(20, child.getPadding(true, 1));
    }

    @Test
    public void aScreenThatDoesNotOverrideResolveIsItsOwnResult() {
        // Only render and isModal are given, so resolve comes from Screen itself and returns the
        // screen.
        Screen screen = new Screen() {
            public void render(GraphicsContext g) {
            }

            public boolean isModal() {
                return false;
            }
        };
        assertSame(screen, screen.resolve(true));
    }

    @Test
    public void tweensMoveByTheirModes() throws Exception {
        Tween linear = Tween.createLinear(0, 100, 60), ease = Tween.createEaseInOut(100, 0, 60);
        Tween fling = Tween.createFling(10, -0.8f, 5f);
        linear.start();
        ease.start();
        fling.start();
        assertTrue(linear.currentValue() < 100);
        assertTrue(ease.currentValue() > 0);
        Thread.sleep(100);
        assertTrue(linear.isFinished() && ease.isFinished());
        assertEquals(100, linear.currentValue());
        assertEquals(0, ease.currentValue());
        // the fixed deceleration: 0.8 px/ms slows to rest in 2 s, moving down
        assertFalse(fling.isFinished());
        // Starting at 10 and moving at -0.8 px/ms, after about 100 ms the value is near 10 - 80 +
        // 2 = -68. The 2 comes from a deceleration that takes 0.8 px/ms to rest in 2 s.
        assertTrue(fling.currentValue() < -50);
    }

    @Test
    public void theWorkerPoolRunsTasksAndTheEventThreadGoesOnWhileItWaits() throws Exception {
        App.start();
        final Vector log = new Vector();
        final boolean[] released = new boolean[1];
        App.onEventThread(new Runnable() {
            public void run() {
                // The pool thread spins until the second event job sets released. That can only
                // happen if the event thread keeps dispatching while this call blocks.
                ScreenManager.getInstance().invokeAndBlock(new Runnable() {
                    public void run() {
                        log.addElement(Thread.currentThread().getName());
                        while (!released[0])
                            Thread.yield();
                    }
                });
                log.addElement("unblocked");
            }
        });
        // a job queued after it still runs on the event thread while the pool thread waits
        App.onEventThread(new Runnable() {
            public void run() {
                released[0] = true;
            }
        });
        for (int i = 0; i < 100 && log.size() < 2; i++)
            Thread.sleep(20);
        // The blocked work ran on a pool thread, whose name starts with invokeAndBlock.
        assertTrue(((String) log.elementAt(0)).startsWith("invokeAndBlock"));
        assertEquals("unblocked", log.elementAt(1));
        WorkerTask failing = new WorkerTask(new Runnable() {
            public void run() {
                throw new IllegalStateException("kept");
            }
        }, 1);
        // This runs on the test thread. The thrown exception is kept as the task's error instead
        // of propagating, and the task still counts as done.
        failing.run();
        assertTrue(failing.isDone());
        assertEquals("kept", failing.getError().getMessage());
    }

    @Test
    public void aDialogAnswersTheCommandChosenOrNullWhenItsTimeRunsOut() throws Exception {
        App.start();
        final Command yes = new Command("Yes"), no = new Command("No");
        final Command[] answer = new Command[1];
        // Dialog.show blocks until it is answered, so it is called on a thread of its own.
        Thread asking = new Thread() {
            public void run() {
                answer[0] = Dialog.show("", new TextItem("Sure?", 1, 5), yes, new Command[]{no, yes}, 3, null, 0, null);
            }
        };
        asking.start();
        App.waitFor(Dialog.class);
        App.key(Form.LEFT_SOFT_KEY);
        asking.join(2000);
        assertSame(no, answer[0]);
        assertFalse(asking.isAlive());
        long start = System.currentTimeMillis();
        // A timeout of 300 gives null after at least 300 ms, called here on the test thread,
        // whereas the timeout of 0 above waits for a key.
        assertNull(Dialog.show("", new TextItem("Wait", 1, 5), yes, new Command[]{no, yes}, 3, null, 300, null));
        assertTrue(System.currentTimeMillis() - start >= 300);
        Thread.sleep(200);
        assertFalse(ScreenManager.getInstance().getCurrent() instanceof Dialog);
    }

    @Test
    public void digitKeysEnterLettersByMultiTapInTheModesSet() throws Exception {
        App.start();
        FormScreen field = new FormScreen();
        field.setSelectedIndex(0);
        assertEquals("Abc", field.getInputMode());
        // Two taps of 5 give K, a capital as the mode's first letter, and the different key 2 that
        // follows starts a new letter, a.
        field.keyPressed('5');
        field.keyPressed('5');
        field.keyPressed('2');
        assertEquals("Ka", field.getText());
        // Moving the shared last-tap time back 2 s makes the next 2 start a new letter instead of
        // cycling the previous a.
        InputField.lastTapTime -= 2000;
        field.keyPressed('2');
        assertEquals("Kaa", field.getText());
        field.keyPressed('#');
        assertEquals("أ ب ت", field.getInputMode());
        field.keyPressed('2');
        field.keyPressed('2');
        assertEquals("Kaaة", field.getText());
        // Key -8 deletes the last character, ة, as the final text Kaa2 shows.
        field.keyPressed(-8);
        field.keyPressed('#');
        field.keyPressed('2');
        assertEquals("123", field.getInputMode());
        assertEquals("Kaa2", field.getText());
    }
}
