package applet;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * Converts between model coordinates in metres and panel pixels. MultX = RealScale/5333 metres per
 * pixel, so RealScale 5333 gives 1 m per pixel.
 */
public class Projection {
       double CenterX, CenterY; //těžitě mapy v souřadnicích modelu (dalo by se obecněji říci "...v cizím souřadném systému"), tzn. nemusí být nutně mezi počátky souřadnicových systémů
       double RealScale; //měřítko
       double Scale1; //výchozí měřítko celé mapy
       double MinX, MinY; //spodní levý roh mapy v souřadnicích modelu
       double MaxX, MaxY; //horní pravý roh mapy v souřadnicích modelu
       double MultX, MultY; //slouží pro přepočet hodnot z pixelů na metry; odvozuje se z měřítka a souřadnic těžitě atd.
       double AddX, AddY; //slouží pro přepočet hodnot z pixelů počátku soustavy v levém horním rohu na "cizí" souřadnice
       double X1, Y1; //souřadnice levého dolního rohu mapy
       double X2, Y2; //souřadnice pravého horního rohu mapy
       double mapWidth, mapHeight; //šířka a výška vykreslovací plochy prohlížeče v pixelech 
       int actualTileMatrix; //pozice ve vectoru tileMatrixData, která určuje, již ktrery mapovy list je ukladan
       Thread activeThread;
       /** Vytvari a inicializuje objekt ke konverzi souradnic
        * 
        */
       public Projection(double mapWidth, double mapHeight){
           this.mapWidth = mapWidth;
           this.mapHeight = mapHeight;
           CenterX=-1.0;
           CenterY=-1.0; 
           RealScale=-1.0;
           Scale1=-1.0; 
           MinX=-1.0;
           MinY=-1.0;
           MaxX=-1.0;
           MaxY=-1.0; 
           MultX=-1.0;
           MultY=-1.0; 
           AddX=-1.0;
           AddY=-1.0; 
           X1=-1.0;
           Y1=-1.0; 
           X2=-1.0;
           Y2=-1.0; 
           actualTileMatrix =0;
       }
       /**
        * Signals by renaming the thread, which the Review loops check. activeThread is null if
        * Review has not been called since the last call; then there is nothing to stop.
        */
       public void stopThread(){ //vysila signal pro zastaveni vlakna
           if (activeThread!=null){
           activeThread.setName("umri");
           activeThread=null;
           }
       }

       /**
        * Nahrava z internetu mapove podklady a vykresluje je v prohlizeci
        * @param actualMap mapa, jejiz dlazdice se vykresluji
        * @param mapa1 panel, do ktereho se vykresluje
        */
       public void Review(final MapData actualMap, final Mapa mapa1){
        // Every call starts another thread; an earlier one keeps running unless stopThread renamed
        // it. activeThread is set before the thread starts, so it can be stopped before run begins.
        Thread thread=new Thread("mapa")  {
         @Override
         public void run(){
            int[] MX;
            int xi1;
            int yi1;
            int Xi;
            int Yi;
            double X1number;
            double X2number;
            double Y1number;
            double Y2number;
            BufferedImage image;
            URL url;
            Graphics g2;
            activeThread=this;
                // Takes the first level whose tile width is at most 500 pixels, so list order
                // decides the winner. At 2 m/px, 1200 m is 600 px and skipped, 800 m is 400 px and
                // chosen. If none fits, the last index stays.
                for (int x = 0; x < actualMap.getTileMatrixData().size(); x++) {
                    actualTileMatrix=x;//volba správné pozice v tabulce podle velikosti měřítka
                    int dx=GetPageLength(actualMap.getTileMatrixData().get(x)[2]);
                    if (dx<=500){//rozlisovací pravidlo
                        break;
                    }
                }
                // An empty tile list leaves actualTileMatrix unchanged and this get throws.
                MX=actualMap.getTileMatrixData().get(actualTileMatrix);
                    xi1=0;
                    X1number=MX[0];//souřadnice aktuálního dlaždicoveho listu
                    if (X1number<MinX){//když je levá hranice dlaždicového listu mimo zobrazenou oblast, přeskočí se sloupce mimo ni
                        // Steps by width minus margin because sheets overlap. MinX 10000, origin
                        // 0, width 1000, margin 50: step 950, xi1 10, left edge 9500, not past
                        // MinX since the cast truncates.
                        xi1=(int)((MinX-X1number)/(MX[2]-MX[4]));
                        X1number=X1number+(xi1*(MX[2]-MX[4]));
                    }//zpřesnění levé hranice
                    X2number=X1number+(MX[2]);
                    BufferedImage off_Image = new BufferedImage(mapa1.getWidth(), mapa1.getHeight(), BufferedImage.TYPE_INT_RGB ); //ukládání do pomocné proměnné
                    g2=off_Image.getGraphics();
                    // Both loops end as soon as the thread is renamed.
                    for (Xi=xi1;Xi<MX[6]&&!getName().equalsIgnoreCase("umri");Xi++){//prochází sloupce dlaždicových listů požadovaného měřítka

                        yi1 = 0;
                        Y1number=MX[1]; //souřadnice aktuálního dlaždicoveho listu
                        if (Y1number<MinY){
                            yi1=(int)((MinY-Y1number)/(MX[3]-MX[5]));
                            Y1number=Y1number+(yi1*(MX[3]-MX[5]));
                        }//spodní hranice
                        Y2number=Y1number+(MX[3]);//horní hranice
                        for (Yi=yi1;Yi< MX[7]&&!getName().equalsIgnoreCase("umri");Yi++){//prochází řádky dlaždicových listů požadovaného měřítka
                            // Only sheets overlapping the visible window are fetched.
                            if (X1number <MaxX&&Y1number <MaxY&&X2number>MinX&&Y2number >MinY){//pokud jsou některé z listů mimo svět, tak je ignoruj

                                // Name is the level ID, column, row and extension; columns count
                                // from the left, rows from the bottom edge MX[1].
                                String S=actualMap.getIDs().get(actualTileMatrix)+"_"+Xi+"-"+Yi+"."+actualMap.getExt(); //jméno souboru dlaždice

                                try {
                                    url =new URL(System.getProperty("tiles.url", "http://www.tiles.example/heletax/LHC_Jablonec/Mapy/")+actualMap.getDir()+"/"+S);
                                    url.openConnection().setUseCaches(true);
                                        image = ImageIO.read(url);
                                    // Screen y grows downward, so the top left corner comes from
                                    // Y2 and the pixel height is GetPageY(Y1) minus GetPageY(Y2).
                                    g2.drawImage(image,GetPageX(X1number),GetPageY(Y2number),GetPageX(X2number)-GetPageX(X1number),GetPageY(Y1number)-GetPageY(Y2number),mapa1);//aktuální dlaždicový list
                                    // This break leaves the row loop only; the column loop's own
                                    // name check then ends it.
                                    if (getName().equalsIgnoreCase("umri")){
                                        break;
                                    }
                                    // The whole off-screen image is pushed after each sheet, so
                                    // tiles appear one by one.
                                    mapa1.paintCtverecek(off_Image, 0,0);
                                } catch (MalformedURLException ex) {
                                    // A failing sheet is only logged and the loop goes on to the
                                    // next one.
                                    Logger.getLogger(Projection.class.getName()).log(Level.SEVERE, null, ex);
                                } catch (IOException ex) {
                                    Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, null, ex);
                                }
                                Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "TILE MATRIX CURRENT: "+Xi+";"+Yi+": "+GetPageX(X1number)+";"+GetPageY(Y2number)+" - "+GetPageX(X2number)+";"+GetPageY(Y1number));//hlášení vykreslených údajů



                            }
                            //posun na další řádek dlaždic
                            Y1number=(Y2number-MX[5]);
                            // Stops once the next row starts above the visible window.
                            if(Y1number>MaxY){//další řádek je již mimo zobrazenou oblast
                                break;
                            }
                            Y2number=Y1number+(MX[3]);
                        }
                        //posun na další sloupec dlaždic
                        X1number=X2number-(MX[4]);
                        // Stops once the next column starts right of the visible window.
                        if (X1number>MaxX){
                            break;
                        }
                        X2number=X1number+(MX[2]);
                    }
          }
       };
activeThread=thread;
thread.start();
    }

       
       /**
        * Needs the find methods run on firstMap first, otherwise the bounds are still infinite.
        * Scale1 keeps the whole-map scale.
        */
       public void ChangeProjectionByFirstMapTile(MapData firstMap){
           X1=firstMap.getMinX();
           Y1=firstMap.getMinY();
           X2=firstMap.getMaxX();
           Y2=firstMap.getMaxY();
           ChangeProjectionByRect(X1, Y1, X2, Y2);
           Scale1=RealScale;
       }
       /** Odvozuje souradnice okna podle souradnic ramu
        * 
        */
       //prostredni pozice mezi ctyrmi hranicemi
       public void ChangeProjectionByRect(double X1, double Y1, double X2, double Y2){
           double dX=X2-X1;
           double dY=Y2-Y1;
           //měřítko = skutečná délka / délka v pixelech * 5333
           double ScaleX=dX/(mapWidth/5333);
           double ScaleY=dY/(mapHeight/5333);
           double _Scale;
           // The other axis then gets spare room rather than being stretched.
           if (ScaleX>ScaleY)//vybere se větší z měřítek, aby se celý rám vešel do okna bez deformace
               _Scale=ScaleX;
           else
               _Scale=ScaleY;
           double _x=X1+(dX/2); //hledání středu mapy
           double _y=Y1+(dY/2);
           ChangeProjection(_x, _y, _Scale); //rozeslání nalezeného středu a měřítka, aby došlo k aplikaci v podprogramu
       }
       /** Nastavuje korektni parametry okna a posouva je do rohu nejdrive na sirku okna, potom
        * i na vysku
        * 
        */
       public void ChangeProjection(double _X, double _Y, double _Scale){
           CenterX=_X;
           CenterY=_Y;
           RealScale=_Scale;
           double W=mapWidth; //šířka vykreslovací plochy v pixelech
           double H=mapHeight; //výška vykreslovací plochy v pixelech
           double Center_X=W/2; //střed vykreslovací plochy na ose X v pixelech
           double Center_Y=H/2; //střed vykreslovací plochy na ose Y v pixelech
           MultX=RealScale/5333;//přepočtové koeficienty
           MultY=MultX;
           //posun tak, aby střed mapy v modelu odpovídal středu vykreslovací plochy
           AddX=CenterX-(Center_X*MultX);
           AddY=CenterY+(Center_Y*MultY);
           //získání okrajových souřadnic mapového okna
           MinX=GetModelX(0);//levý okraj v metrech
           // The bottom edge is pixel row H, because page y grows downward.
           MinY=GetModelY(H);//spodní okraj v metrech
           MaxX=GetModelX(W);//pravý okraj v metrech
           MaxY=GetModelY(0);//horní okraj v metrech
       }

       /** Prepocte souradnice modelu na souradnice v oknu
        * 
        */
       int GetPageX(double aModelX){ //vstupní proměnná v metrech
           // A zero factor returns 0 instead of dividing by zero.
           if (MultX==0) 
               return 0;
           return Math.round((float) ((aModelX-AddX)/MultX)); //vydělený podílem vytažený vstup v metrech je hranice v pixelech
       }
       int GetPageY(double aModelY){ //dtto
           if (MultY==0) return 0;
           return Math.round((float) ((AddY-aModelY)/MultY));
       }
       /** Prepocte delky a souradnice v oknu na udaje v modelu
        * 
        */
       double GetModelLength(double aPageLength) {
           // Uses MultX for vertical lengths too, relying on MultY being equal to it, as
           // ChangeProjection sets.
           return aPageLength * MultX;
       }
       double GetModelX(double aPageX) {
           return ((MultX * aPageX) + AddX);
       }
       double GetModelY(double aPageY) {
           return (AddY - MultY * aPageY);
       }
       /** Prepocte delku v modelu na delku v pixelech
        * 
        */
       int GetPageLength(int aModelLength) {
           // Returns -1 for a zero factor; in Review's level choice that counts as fitting, so the
           // first level is used.
           if (MultX==0) return -1;
           return Math.round((float)(aModelLength/MultX));
       }

    public double getMapWidth() {
        return mapWidth;
    }

    /**
     * Window bounds only change on the next ChangeProjection.
     */
    public void setMapWidth(double mapWidth) {
        this.mapWidth = mapWidth;
    }

    public double getMapHeight() {
        return mapHeight;
    }

    public void setMapHeight(double mapHeight) {
        this.mapHeight = mapHeight;
    }

    public double getCenterX() {
        return CenterX;
    }

    public void setCenterX(double CenterX) {
        this.CenterX = CenterX;
    }

    public double getCenterY() {
        return CenterY;
    }

    public void setCenterY(double CenterY) {
        this.CenterY = CenterY;
    }

    public double getRealScale() {
        return RealScale;
    }

    public void setRealScale(double RealScale) {
        this.RealScale = RealScale;
    }

    public double getScale1() {
        return Scale1;
    }

    public void setScale1(double Scale1) {
        this.Scale1 = Scale1;
    }

    public double getMinX() {
        return MinX;
    }

    public void setMinX(double MinX) {
        this.MinX = MinX;
    }

    public double getMinY() {
        return MinY;
    }

    public void setMinY(double MinY) {
        this.MinY = MinY;
    }

    public double getMaxX() {
        return MaxX;
    }

    public void setMaxX(double MaxX) {
        this.MaxX = MaxX;
    }

    public double getMaxY() {
        return MaxY;
    }

    public void setMaxY(double MaxY) {
        this.MaxY = MaxY;
    }

    public double getMultX() {
        return MultX;
    }

    public void setMultX(double MultX) {
        this.MultX = MultX;
    }

    public double getMultY() {
        return MultY;
    }

    public void setMultY(double MultY) {
        this.MultY = MultY;
    }

    public double getAddX() {
        return AddX;
    }

    public void setAddX(double AddX) {
        this.AddX = AddX;
    }

    public double getAddY() {
        return AddY;
    }

    public void setAddY(double AddY) {
        this.AddY = AddY;
    }

    public double getX1() {
        return X1;
    }

    public void setX1(double X1) {
        this.X1 = X1;
    }

    public double getY1() {
        return Y1;
    }

    public void setY1(double Y1) {
        this.Y1 = Y1;
    }

    public double getX2() {
        return X2;
    }

    public void setX2(double X2) {
        this.X2 = X2;
    }

    public double getY2() {
        return Y2;
    }

    public void setY2(double Y2) {
        this.Y2 = Y2;
    }

    public int getActualTileMatrix() {
        return actualTileMatrix;
    }

    public void setActualTileMatrix(int actualTileMatrix) {
        this.actualTileMatrix = actualTileMatrix;
    }
    /**
     * Logs every field at SEVERE level so it shows under default logging settings.
     */
    public void vypisProjekce(){//metoda pro vypis informaci dulěžitých pro ladění
        Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "Vypis projekce: \n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "mapWidth: "+mapWidth+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "mapHeight: "+mapHeight+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "CenterX: "+CenterX+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "CenterY: "+CenterY+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "RealScale: "+RealScale+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "Scale1: "+Scale1+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "MinX: "+MinX+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "MinY: "+MinY+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "MaxX: "+MaxX+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "MaxY: "+MaxY+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "MultX: "+MultX+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "MultY: "+MultY+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "AddX: "+AddX+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "AddY: "+AddY+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "X1: "+X1+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "Y1: "+Y1+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "X2: "+X2+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "Y2: "+Y2+"\n");
           Logger.getLogger(HeletaxGUI.class.getName()).log(Level.SEVERE, "actualTileMatrix: "+actualTileMatrix+"\n");
    
    }
}
