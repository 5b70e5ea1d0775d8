/*
 * Plain holder for three public strings: company, name and tell.
 */
package com.mireren.offertools.demin;

public class Linkname {

   public String company;
    public   String name;
   public    String tell;
}
