/*
 * BannerBean is an empty class with no fields, constructors or methods.
 */
package com.mivonor.mobrech;

public class BannerBean {
}
