/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.mireren.offertools.demin;

public class InfoList {
}
