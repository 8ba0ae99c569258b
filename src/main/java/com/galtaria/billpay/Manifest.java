/*
 * Empty final class with no fields, methods or nested types.
 */
package com.galtaria.billpay;

public final class Manifest {
}
