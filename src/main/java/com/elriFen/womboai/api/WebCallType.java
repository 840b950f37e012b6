/*
 * Labels which call a WebRequest response belongs to; only AD exists.
 */
package com.elriFen.womboai.api;

public enum WebCallType {
    AD
}
