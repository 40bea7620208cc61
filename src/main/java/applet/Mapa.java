package applet;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel showing one prerendered image at offset x,y; dragging shifts the offset, releasing
 * recentres the projection.
 */
class Mapa extends JPanel {
    BufferedImage image;
    private int x = 0;
    private int y = 0;
    private int x1 = 0;
    private int y1 = 0;
    private int x3 = 0;
    private int y3 = 0;
    private int xSpodni = 0;
    private int ySpodni = 0;
    private Projection projekceMapy;
    private List<MapData> mapList;
    
    public Mapa(Projection projekceMapy, List mapList) {
        setBorder(BorderFactory.createLineBorder(Color.black));
        this.projekceMapy = projekceMapy;
        this.mapList=mapList;
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                x1 = e.getX();
                y1 = e.getY();
                // x3,y3 keep the press point for the whole drag, while x1,y1 move with every drag
                // event.
                x3=e.getX();//výchozí hodnoty pro úplné přesunutí
                y3=e.getY();
            }
            @Override
            public void mouseReleased(MouseEvent e){
                moveIt(e.getX(),e.getY());//vstupní proměnné = koncové souřadnice pro úplné přesunutí mapy
            }
        });
        addMouseMotionListener(new MouseAdapter() {
            @Override
            public void mouseDragged(MouseEvent e) {
                dragIt(e.getX(), e.getY()); //volá metodu pro taheni mapou
            }
        });
    }
    /**
     * Screen x grows right, so the centre moves against the drag; screen y grows down while model
     * y grows up, so Y is added.
     */
    private void moveIt(int x2, int y2){
        if (x!=x2||y!=y2){
            projekceMapy.ChangeProjection(
                            projekceMapy.getCenterX()-projekceMapy.GetModelLength(x2-x3)
                            ,projekceMapy.getCenterY()+projekceMapy.GetModelLength(y2-y3)
                            ,projekceMapy.getRealScale());
            // Needs at least two entries in mapList. Review loads tiles on a new thread and
            // returns at once.
            projekceMapy.Review(mapList.get(1),this);//refreshne mapu
            Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "DRAG: "+x3+";"+y3+" -> "+x2+";"+y2);//debug - vypis základních údajů
        }
    }
    private void dragIt(int x2, int y2){ //metoda volaná v reakci na tažení myší; zajišťuje animaci
        if(x!=x2||y!=y2){//test, zda došlo ke změně polohy vstupních proměnných, má za následek to, že při kliknutí se žádná akce neodehraje...
            repaint();
            // Adds only the movement since the previous event, because x1,y1 then advance to this
            // point.
            x += x2 - x1;
            y += y2 - y1;
            x1 = x2;
            y1 = y2;
            repaint();
        }
    }
    /**
     * Replaces the image and resets the offset; Review passes 0,0, so a redrawn map drops the drag
     * offset.
     */
    public void paintCtverecek(BufferedImage img, int x1, int y1) {
        image=img;
        this.x = x1;
        this.y = y1;
        repaint(); //metoda vyvolávající custom vykreslení a zároveň posílající změněné vstupní proměnné
     }
    @Override
    public void paintComponent(Graphics g) { //metoda implementovaná z JComponent, která funguje na stejném 
                                //principu jako při dědičnosti třídy Applet metoda public void paint(Graphics g) 
                                //dělá to, že překrývá standardní komponentu svým vlastním vzhledem 
      super.paintComponent(g);//tzn. metoda v rodičovské třídě je pozměněna/upravena/doplněna...
      // Nothing is drawn until the first image arrives.
      if (image != null) {
          g.drawImage(image, x, y, this );
      }
    }
}
