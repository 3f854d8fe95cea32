/*
 * Package-private class with no fields and only an empty constructor.
 */
package com.pridelix.womendress;

class EmptyMarker 
{	
	EmptyMarker() 
	{
	}
}
