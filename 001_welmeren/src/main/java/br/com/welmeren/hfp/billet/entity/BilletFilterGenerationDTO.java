/*
 * Declares an empty public class that has no declared members.
 */
package br.com.welmeren.hfp.billet.entity;

public class BilletFilterGenerationDTO {
    
}
