// Stand-in for the browser's Java plug-in, which no machine here has: an 800x600 window holding a
// new HeletaxGUI, shown, then init() and start(); stop() and destroy() when the window closes.
// Run: java -Dtiles.url=http://localhost:8000/ -cp target/classes stubs/AppletHost.java
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import applet.HeletaxGUI;

public class AppletHost {
    public static void main(String[] args) {
        HeletaxGUI applet = new HeletaxGUI();
        applet.setPreferredSize(new Dimension(800, 600)); //velikost appletu jako na stránce
        JFrame okno = new JFrame("HeletaxGUI");
        okno.add(applet);
        okno.pack();
        okno.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        okno.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
            }
        });
        okno.setVisible(true);
        applet.init();
        applet.start();
    }
}
