/*
 * Checks that the map extent covers every tile matrix, each reaching origin plus count times size
 * minus one fewer overlap.
 */
package applet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MapDataTest {

    @Test
    void rozsahMapyOdectePrekryvOkraju() {
        MapData mapData = new MapData();
        mapData.getTileMatrixData().add(new int[]{1000, 2000, 500, 400, 20, 10, 4, 3});
        mapData.getTileMatrixData().add(new int[]{900, 2100, 300, 300, 0, 0, 2, 2});
        mapData.findMinX();
        mapData.findMinY();
        mapData.findMaxX();
        mapData.findMaxY();
        assertEquals(900, mapData.getMinX());
        assertEquals(2000, mapData.getMinY());
        // Matrix 0 reaches 1000+2000-60 = 2940, beyond matrix 1's 900+600 = 1500.
        assertEquals(1000 + 4 * 500 - 3 * 20, mapData.getMaxX());
        assertEquals(2000 + 3 * 400 - 2 * 10, mapData.getMaxY());
    }
}
