/*
 * Runs the applet in a real packed JFrame and checks the map panel's image after start, a mouse
 * drag or stop. Each test gets a fresh window with init already called, then polls with cekej
 * until dlazdicNaMiste counts the expected tiles. Tile images are read from the tiles.url system
 * property, so a tile server must answer.
 */
package applet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Spusteni, posun a zastaveni appletu v okne, jak ho drzi prohlizec
 * 
 */
class HeletaxGUITest {
    private JFrame okno;
    private HeletaxGUI gui;

    @BeforeEach
    void otevri() {
        gui = new HeletaxGUI();
        gui.setPreferredSize(new Dimension(800, 600));
        okno = new JFrame();
        okno.add(gui);
        okno.pack();
        okno.setVisible(true);
        // init runs only after pack and setVisible, because it builds the projection from the
        // applet's current width and height.
        gui.init();
    }

    @AfterEach
    void zavri() {
        okno.dispose();
    }

    @Test
    void startVykresliDlazdiceMapy1() throws Exception {
        gui.start();
        // At the starting view, six tiles of map 1's chosen matrix are expected in place.
        cekej(() -> dlazdicNaMiste(gui.projekceMapy, gui.mapList.get(1), gui.mapa.image) == 6);
    }

    @Test
    void tazeniPosuneStredAVykresliMapuZnovu() throws Exception {
        gui.start();
        cekej(() -> dlazdicNaMiste(gui.projekceMapy, gui.mapList.get(1), gui.mapa.image) == 6);
        double x = gui.projekceMapy.getCenterX();
        double y = gui.projekceMapy.getCenterY();
        SwingUtilities.invokeAndWait(() -> { //táhne o 100 px doleva a 50 px nahoru, 5 m na pixel
            gui.mapa.dispatchEvent(new MouseEvent(gui.mapa, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 400, 300, 1, false, MouseEvent.BUTTON1));
            gui.mapa.dispatchEvent(new MouseEvent(gui.mapa, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.BUTTON1_DOWN_MASK, 300, 250, 0, false, MouseEvent.BUTTON1));
            gui.mapa.dispatchEvent(new MouseEvent(gui.mapa, MouseEvent.MOUSE_RELEASED, 0, 0, 300, 250, 1, false, MouseEvent.BUTTON1));
        });
        // Worked: the drag is 100 px left and 50 px up; at 5 m per pixel the centre moves 500 m to
        // larger X and 250 m to smaller Y, so the map follows the cursor.
        assertEquals(x + 500, gui.projekceMapy.getCenterX(), 1e-6);
        assertEquals(y - 250, gui.projekceMapy.getCenterY(), 1e-6);
        // levý sloupec vyjel z okna, zbylé čtyři dlaždice jsou na nových místech
        cekej(() -> dlazdicNaMiste(gui.projekceMapy, gui.mapList.get(1), gui.mapa.image) == 4);
    }

    @Test
    void poStopuVlaknoNekresliDalsiDlazdici() throws Exception {
        // A one-element array lets the anonymous handler keep the thread that logged the first
        // tile.
        Thread[] vlakno = new Thread[1];
        Handler zastav = new Handler() { //zastaví applet hned po první vykreslené dlaždici
            @Override
            public void publish(LogRecord zaznam) {
                // stop is called from inside the logging thread on the first tile message, so the
                // test expects exactly one tile in the image.
                if (vlakno[0] == null && zaznam.getMessage() != null && zaznam.getMessage().startsWith("TILE MATRIX CURRENT")) {
                    vlakno[0] = Thread.currentThread();
                    gui.stop();
                }
            }
            @Override public void flush() {}
            @Override public void close() {}
        };
        Logger logger = Logger.getLogger(HeletaxGUI.class.getName());
        logger.addHandler(zastav);
        try {
            gui.start();
            cekej(() -> vlakno[0] != null);
            // Joining the logging thread means any tile drawn after stop would show in the count.
            vlakno[0].join(10000);
            assertEquals(1, dlazdicNaMiste(gui.projekceMapy, gui.mapList.get(1), gui.mapa.image));
        } finally {
            logger.removeHandler(zastav);
        }
    }

    @Test
    void stopHnedPoStartuADruhyStopNeselzou() throws Exception {
        gui.start();
        Thread vlakno = gui.projekceMapy.activeThread;
        gui.stop(); //vlákno ještě nemusí běžet
        gui.stop();
        // One tile may already be drawn before the first stop takes effect, hence at most one.
        vlakno.join(10000);
        assertTrue(dlazdicNaMiste(gui.projekceMapy, gui.mapList.get(1), gui.mapa.image) <= 1);
    }

    /**
     * Polls every 10 ms for up to 10 s, then asserts once more so a timeout fails instead of
     * hanging.
     */
    static void cekej(BooleanSupplier podminka) throws InterruptedException {
        long konec = System.currentTimeMillis() + 10000;
        while (!podminka.getAsBoolean() && System.currentTimeMillis() < konec) {
            Thread.sleep(10);
        }
        assertTrue(podminka.getAsBoolean());
    }

    /** Pocet dlazdic zvolene matice, jejichz barva je v obrazu tam, kam je klade projekce
     * 
     * porovnava bod v petine sirky a vysky od leveho horniho rohu, mimo prekryv a popis;
     * dlazdice, ktera na serveru neni, se nepocita
     */
    static int dlazdicNaMiste(Projection projekce, MapData mapData, BufferedImage obraz) {
        // The matrix row holds origin X and Y, tile width and height, X and Y overlap, then column
        // and row counts; tiles step by size minus overlap.
        int[] MX = mapData.getTileMatrixData().get(projekce.getActualTileMatrix());
        int pocet = 0;
        for (int sloupec = 0; obraz != null && sloupec < MX[6]; sloupec++) {
            for (int radek = 0; radek < MX[7]; radek++) {
                double X1 = MX[0] + sloupec * (MX[2] - MX[4]);
                double Y1 = MX[1] + radek * (MX[3] - MX[5]);
                int x = projekce.GetPageX(X1);
                // The tile's top-left page corner lies at its larger map Y, Y1 plus height.
                int y = projekce.GetPageY(Y1 + MX[3]);
                // Sampling one fifth inward: a tile spanning page x 100..300 is read at x 140, the
                // same relative spot as in the tile image.
                x += (projekce.GetPageX(X1 + MX[2]) - x) / 5;
                y += (projekce.GetPageY(Y1) - y) / 5;
                BufferedImage dlazdice;
                try {
                    dlazdice = ImageIO.read(new URL(System.getProperty("tiles.url") + mapData.getDir() + "/"
                            + mapData.getIDs().get(projekce.getActualTileMatrix()) + "_" + sloupec + "-" + radek + "." + mapData.getExt()));
                } catch (IOException ex) {
                    // A tile the server lacks is skipped, neither counted nor failing.
                    continue;
                }
                if (x >= 0 && y >= 0 && x < obraz.getWidth() && y < obraz.getHeight()
                        && obraz.getRGB(x, y) == dlazdice.getRGB(dlazdice.getWidth() / 5, dlazdice.getHeight() / 5)) {
                    pocet++;
                }
            }
        }
        return pocet;
    }
}
