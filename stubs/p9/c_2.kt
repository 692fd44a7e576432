// Stand-in for the obfuscated releasable list interface that a view may hold.
package p9

interface c_2
