// Stand-in for the CAD engine's drawing context type (com.LandaRex.LandaRexWorldDraw).
package com.LandaRex;

public class LandaRexWorldDraw {
}
