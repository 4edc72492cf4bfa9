// Stand-in for the CAD engine's dragged entity type (com.LandaRex.LandaRexDragEntity).
package com.LandaRex;

public class LandaRexDragEntity {
}
