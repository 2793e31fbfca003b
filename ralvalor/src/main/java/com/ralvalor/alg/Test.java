/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.ralvalor.alg;

public class Test {
}
