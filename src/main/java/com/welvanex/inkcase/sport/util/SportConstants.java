/*
 * An empty class with no fields or methods.
 */
package com.welvanex.inkcase.sport.util;

public class SportConstants {

}
