// Stand-in for the obfuscated releasable list kept for a view.
package y9

class e_2 : p9.c_2
