/*
 * Holds the package-scoped C2D_MESSAGE permission name as a constant.
 */
package com.bravodor.mypianophone;

public final class Manifest {
    public final static class permission {
        public static final String C2D_MESSAGE="com.bravodor.mypianophone.permission.C2D_MESSAGE";
    }
}
