// Stand-in for a merged library task (obfuscated c1.m1_2): the delayed submenu open of CascadingMenuPopup
package c1;

public class m1_2 implements Runnable {
    public m1_2(Object owner, Object info, Object item, Object menu, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
