/*
 * Applies one long, fixed sequence of bitwise AND, OR, XOR and complement steps to the fields of a
 * zzca object held by ip, rewriting that object in place through the ik method a. The constructor
 * stores the reference and a uses nothing else: there are no loops, branches or return value, so
 * each call's effect depends only on the field values found at entry, and a second call starts
 * from the first call's results. Many fields act as scratch values that are set, read a few steps
 * later and then overwritten, while others are updated by a single XOR and then drive the steps
 * after them. Because of this reuse, statement order is part of the result.
 */
package com.google.android.gms.internal;

/**
 * Package-private and final, so only code in this package can create it and no subclass can change
 * how a behaves; each instance works on the one zzca given to its constructor.
 */
final class ip implements ik {
    /**
     * The state that a mutates; it is only assigned in the constructor, and every step of a reads
     * and writes its fields directly rather than through local copies.
     */
    private zzca a;

    /**
     * Keeps the given reference itself, so any other holder of the same zzca sees the changes a
     * makes; a null state is accepted here and only fails with a NullPointerException once a reads
     * a field.
     */
    ip(zzca state) {
        this.a = state;
    }

    // Mixes the fields of the shared state in place; the byte arrays are not read or written.
    @Override
    public final void a(byte[] out, byte[] in) {
        // zzafg collects zzads and zzaab and is then folded into zzaeu; zzafg is overwritten a few
        // steps below, so this first value survives only through zzaeu, which later feeds the
        // zzaco term that reaches zzzo.
        this.a.zzafg ^= this.a.zzads;
        this.a.zzafg ^= this.a.zzaab;
        this.a.zzaeu ^= this.a.zzafg;
        // zzadt must read zzaew before the next assignment to zzaew replaces it; swapping these
        // steps would change zzadt and everything derived from it.
        this.a.zzadt &= this.a.zzaab;
        this.a.zzadt ^= this.a.zzaew;
        // zzaew gets a fresh value from zzzd and zzabf; its old value has already been consumed by
        // zzadt just above.
        this.a.zzaew = this.a.zzzd ^ this.a.zzabf;
        this.a.zzafg = this.a.zzaew ^ this.a.zzaap;
        // OR then XOR with the same operand clears those bits: (zzaap | zzaew) ^ zzaew equals
        // zzaap & ~zzaew. With zzaap 1010 and zzaew 0110 in binary, the OR gives 1110 and the XOR
        // gives 1000.
        this.a.zzads = this.a.zzaap | this.a.zzaew;
        this.a.zzads ^= this.a.zzaew;
        this.a.zzabx ^= this.a.zzads;
        // The OR is computed again because zzads was overwritten by the XOR just above and the
        // earlier result is no longer held anywhere.
        this.a.zzads = this.a.zzaap | this.a.zzaew;
        // XOR with 0xFFFFFFFF flips every bit: the literal is the int -1, which stays -1 if
        // widened to long, so x & (y ^ 0xFFFFFFFF) is x & ~y. With x 1100 and y 1010 in binary, ~y
        // keeps the 0100 bit and the result is 0100.
        this.a.zzads = this.a.zzads & (this.a.zzabn ^ 0xFFFFFFFF);
        this.a.zzads ^= this.a.zzafb;
        this.a.zzaer ^= this.a.zzads;
        this.a.zzads = this.a.zzzd & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzads ^= this.a.zzabf;
        this.a.zzads |= this.a.zzabn;
        this.a.zzads ^= this.a.zzaek;
        this.a.zzads |= this.a.zzaax;
        this.a.zzads ^= this.a.zzabx;
        // zzabx was already folded into zzads a few steps above, so it is free to be reused as a
        // temporary here.
        this.a.zzabx = this.a.zzzd ^ this.a.zzzt;
        this.a.zzabx &= this.a.zzaab;
        this.a.zzabx ^= this.a.zzaet;
        this.a.zzabx = this.a.zzabn & (this.a.zzabx ^ 0xFFFFFFFF);
        this.a.zzabx ^= this.a.zzadt;
        // zzacx goes into zzaac, and zzaac is changed nowhere else in a, so every later read of
        // zzaac, starting with the very next step, sees this new value.
        this.a.zzacx ^= this.a.zzabx;
        this.a.zzaac ^= this.a.zzacx;
        this.a.zzacx = this.a.zzaac & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzabx = this.a.zzaas | this.a.zzaac;
        // zzabf & zzzd is kept in zzaet and reused by several following steps; zzaet is only
        // overwritten once zzaek, zzaeh and zzacp have all read it.
        this.a.zzaet = this.a.zzabf & this.a.zzzd;
        this.a.zzaek = this.a.zzaet & this.a.zzabn;
        this.a.zzaek ^= this.a.zzaen;
        this.a.zzaek &= (this.a.zzaax ^ 0xFFFFFFFF);
        this.a.zzaeh ^= this.a.zzaet;
        this.a.zzabu ^= this.a.zzaeh;
        this.a.zzabu |= this.a.zzaax;
        this.a.zzaeh = this.a.zzaet & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzaeh ^= this.a.zzaew;
        this.a.zzaeh |= this.a.zzabn;
        this.a.zzaeh ^= this.a.zzafg;
        this.a.zzacj ^= this.a.zzaeh;
        this.a.zzacj |= this.a.zzaah;
        this.a.zzacj ^= this.a.zzabw;
        // zzabi is changed only by this XOR within a; the masks built from it just below and in
        // the zzzg section all see the updated value.
        this.a.zzabi ^= this.a.zzacj;
        this.a.zzacj = this.a.zzaas & (this.a.zzabi ^ 0xFFFFFFFF);
        this.a.zzabw = this.a.zzaac & (this.a.zzabi ^ 0xFFFFFFFF);
        this.a.zzaeh = this.a.zzaap | this.a.zzaet;
        this.a.zzaeh ^= this.a.zzacp;
        // Masking zzaet with ~zzaap and then XOR-ing zzaet back in leaves zzaet & zzaap: bits set
        // in zzaet become the matching bits of zzaap, and bits clear in zzaet stay clear.
        this.a.zzacp = this.a.zzaet & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzacp ^= this.a.zzaet;
        this.a.zzaew = this.a.zzacp & (this.a.zzabn ^ 0xFFFFFFFF);
        this.a.zzaew ^= this.a.zzacn;
        this.a.zzaek ^= this.a.zzaew;
        this.a.zzaek |= this.a.zzaah;
        this.a.zzaek ^= this.a.zzads;
        // zzabk is changed only here in a; the block that follows combines the new zzabk with
        // zzzi, zzzq and zzaao to build many separate terms.
        this.a.zzabk ^= this.a.zzaek;
        this.a.zzaek = this.a.zzzi & this.a.zzabk;
        this.a.zzads = this.a.zzzi & (this.a.zzabk ^ 0xFFFFFFFF);
        this.a.zzads &= this.a.zzzq;
        this.a.zzads ^= this.a.zzabk;
        this.a.zzadj ^= this.a.zzabk;
        this.a.zzaew = this.a.zzabk & (this.a.zzaao ^ 0xFFFFFFFF);
        // zzacn and zzaew end up holding the same value, zzzi & zzabk & ~zzaao, after the next
        // step; zzaew is then altered further while zzacn is kept for a later OR with zzaag.
        this.a.zzacn = this.a.zzzi & this.a.zzaew;
        this.a.zzaew = this.a.zzzi & this.a.zzaew;
        this.a.zzaew ^= this.a.zzabk;
        this.a.zzafh ^= this.a.zzaew;
        this.a.zzaew &= (this.a.zzzq ^ 0xFFFFFFFF);
        this.a.zzaew ^= this.a.zzabk;
        this.a.zzaen = this.a.zzaao & (this.a.zzabk ^ 0xFFFFFFFF);
        // zzafb must be built from zzaen before zzaen is narrowed just below. After XOR with zzaen
        // it equals zzaen & ~zzzi, and the mask that follows also clears zzzq's bits.
        this.a.zzafb = this.a.zzzi & this.a.zzaen;
        this.a.zzafb ^= this.a.zzaen;
        this.a.zzafb &= (this.a.zzzq ^ 0xFFFFFFFF);
        this.a.zzaen = this.a.zzzi & this.a.zzaen;
        this.a.zzaen = this.a.zzzq & (this.a.zzaen ^ 0xFFFFFFFF);
        this.a.zzaen ^= this.a.zzadj;
        // zzadj is used as a temporary twice here: first holding zzaao | zzabk, later zzaao &
        // zzabk, with zzade, zzaek and zzaee reading the OR form before it is replaced.
        this.a.zzadj = this.a.zzaao | this.a.zzabk;
        this.a.zzade = this.a.zzzi & (this.a.zzadj ^ 0xFFFFFFFF);
        this.a.zzaek ^= this.a.zzadj;
        this.a.zzaek = this.a.zzzq & (this.a.zzaek ^ 0xFFFFFFFF);
        // With zzadj holding zzaao | zzabk, removing zzabk's bits leaves zzaao & ~zzabk.
        this.a.zzaee = this.a.zzadj & (this.a.zzabk ^ 0xFFFFFFFF);
        this.a.zzaee = this.a.zzzi & (this.a.zzaee ^ 0xFFFFFFFF);
        this.a.zzaee ^= this.a.zzadj;
        this.a.zzadj = this.a.zzaao & this.a.zzabk;
        this.a.zzacv = this.a.zzadj ^ this.a.zzzi;
        this.a.zzacv |= this.a.zzzq;
        // With zzadj now zzaao & zzabk, this leaves zzabk & ~zzaao, which is the base for both
        // zzadi and the later zzadg term.
        this.a.zzadg = this.a.zzabk & (this.a.zzadj ^ 0xFFFFFFFF);
        this.a.zzadi = this.a.zzzi & (this.a.zzadg ^ 0xFFFFFFFF);
        this.a.zzabq = this.a.zzadi & this.a.zzzq;
        this.a.zzadi = this.a.zzzq | this.a.zzadi;
        this.a.zzadi ^= this.a.zzaff;
        this.a.zzadg = this.a.zzzi & (this.a.zzadg ^ 0xFFFFFFFF);
        this.a.zzadg ^= this.a.zzadj;
        this.a.zzacv ^= this.a.zzadg;
        this.a.zzacq ^= this.a.zzadj;
        this.a.zzacq &= this.a.zzzq;
        this.a.zzacq ^= this.a.zzaff;
        // zzaff's previous value was already folded into zzadi and zzacq above, so it can be
        // replaced by the XOR of zzaao and zzabk.
        this.a.zzaff = this.a.zzaao ^ this.a.zzabk;
        this.a.zzaei = this.a.zzzi & (this.a.zzaff ^ 0xFFFFFFFF);
        this.a.zzaei ^= this.a.zzadj;
        this.a.zzaek ^= this.a.zzaei;
        this.a.zzaff ^= this.a.zzzi;
        this.a.zzabq ^= this.a.zzaff;
        this.a.zzafd ^= this.a.zzacp;
        this.a.zzafd |= this.a.zzaax;
        this.a.zzafd ^= this.a.zzadh;
        this.a.zzafd &= (this.a.zzaah ^ 0xFFFFFFFF);
        this.a.zzafd ^= this.a.zzaer;
        // zzzm is changed only here in a; it later serves as a mask in the section driven by
        // zzaak.
        this.a.zzzm ^= this.a.zzafd;
        this.a.zzaet = this.a.zzabf & (this.a.zzaet ^ 0xFFFFFFFF);
        this.a.zzaet |= this.a.zzaap;
        this.a.zzaet ^= this.a.zzafa;
        this.a.zzafa = this.a.zzabn & (this.a.zzaet ^ 0xFFFFFFFF);
        this.a.zzafa ^= this.a.zzafg;
        this.a.zzabo ^= this.a.zzafa;
        this.a.zzaet &= (this.a.zzabn ^ 0xFFFFFFFF);
        this.a.zzaet ^= this.a.zzaeh;
        this.a.zzabu ^= this.a.zzaet;
        this.a.zzabu &= (this.a.zzaah ^ 0xFFFFFFFF);
        this.a.zzabu ^= this.a.zzabo;
        // zzzk is changed only by this XOR; the zzabu value accumulated above is consumed here,
        // which is why zzabu can be reused on the next step.
        this.a.zzzk ^= this.a.zzabu;
        // Several fields receive identical products of zzzk and zzaai (zzabo, zzafa, zzafd share
        // zzzk & zzaai; zzabu and zzaer share zzzk & ~zzaai) so each copy can be modified
        // independently later without recomputing.
        this.a.zzabu = this.a.zzzk & (this.a.zzaai ^ 0xFFFFFFFF);
        this.a.zzabo = this.a.zzzk & this.a.zzaai;
        this.a.zzaet = this.a.zzabo & (this.a.zzaaa ^ 0xFFFFFFFF);
        this.a.zzaeh = this.a.zzabo & (this.a.zzaaa ^ 0xFFFFFFFF);
        this.a.zzafa = this.a.zzzk & this.a.zzaai;
        // (zzzk & ~zzaai) ^ zzaai equals zzzk | zzaai. With zzzk 1100 and zzaai 1010 in binary:
        // 0100 ^ 1010 gives 1110, the same as the OR.
        this.a.zzafg = this.a.zzzk & (this.a.zzaai ^ 0xFFFFFFFF);
        this.a.zzafg ^= this.a.zzaai;
        this.a.zzafd = this.a.zzzk & this.a.zzaai;
        this.a.zzaer = this.a.zzzk & (this.a.zzaai ^ 0xFFFFFFFF);
        // Uses zzzl before zzzl's own XOR update further down, so it sees the value found at
        // entry; the resulting zzadh feeds zzady here and zzabr later before being reassigned.
        this.a.zzadh = this.a.zzzl & (this.a.zzzd ^ 0xFFFFFFFF);
        this.a.zzady ^= this.a.zzadh;
        this.a.zzady &= (this.a.zzabn ^ 0xFFFFFFFF);
        this.a.zzady ^= this.a.zzadt;
        this.a.zzaex ^= this.a.zzady;
        // zzaag is changed only here; the long block after it builds many terms from zzaag, zzzc
        // and zzabe, which all depend on this update having happened first.
        this.a.zzaag ^= this.a.zzaex;
        this.a.zzacn |= this.a.zzaag;
        this.a.zzacn ^= this.a.zzads;
        this.a.zzaee |= this.a.zzaag;
        this.a.zzaee ^= this.a.zzadg;
        this.a.zzafb |= this.a.zzaag;
        this.a.zzafb ^= this.a.zzacv;
        this.a.zzaep ^= this.a.zzaag;
        this.a.zzacv = this.a.zzzc | this.a.zzaag;
        // Since zzacv holds zzzc | zzaag, masking out zzaag leaves zzzc & ~zzaag.
        this.a.zzadg = this.a.zzacv & (this.a.zzaag ^ 0xFFFFFFFF);
        this.a.zzads = this.a.zzabe & (this.a.zzadg ^ 0xFFFFFFFF);
        this.a.zzads ^= this.a.zzzc;
        this.a.zzaex = this.a.zzabe & (this.a.zzacv ^ 0xFFFFFFFF);
        // The same mask-then-XOR pattern turns zzabe & ~zzacv back into an OR, so zzaex becomes
        // zzabe | zzzc | zzaag.
        this.a.zzaex ^= this.a.zzacv;
        this.a.zzady = this.a.zzabe & (this.a.zzacv ^ 0xFFFFFFFF);
        this.a.zzadt = this.a.zzzc & this.a.zzaag;
        // zzacp, zzaff and zzaei all start from zzabe & zzadt; zzacp and zzaei then take different
        // XORs while zzaff keeps the plain product.
        this.a.zzacp = this.a.zzabe & this.a.zzadt;
        this.a.zzacp ^= this.a.zzzc;
        this.a.zzaff = this.a.zzabe & this.a.zzadt;
        this.a.zzaei = this.a.zzabe & this.a.zzadt;
        this.a.zzaei ^= this.a.zzaag;
        this.a.zzacf = this.a.zzzc & (this.a.zzaag ^ 0xFFFFFFFF);
        this.a.zzady ^= this.a.zzacf;
        // zzabe & zzacf is copied into several fields (zzadr, zzacl, zzacu, zzafj and finally
        // zzacf itself) so each can take its own later XOR or mask.
        this.a.zzadr = this.a.zzabe & this.a.zzacf;
        this.a.zzacb = this.a.zzacf ^ this.a.zzabe;
        this.a.zzacl = this.a.zzabe & this.a.zzacf;
        this.a.zzacl ^= this.a.zzaag;
        this.a.zzacu = this.a.zzabe & this.a.zzacf;
        this.a.zzafj = this.a.zzabe & this.a.zzacf;
        this.a.zzafj ^= this.a.zzadt;
        this.a.zzacf = this.a.zzabe & this.a.zzacf;
        this.a.zzadj = this.a.zzadj & (this.a.zzaag ^ 0xFFFFFFFF);
        this.a.zzadj ^= this.a.zzade;
        this.a.zzade = this.a.zzabe & this.a.zzaag;
        // Together with the previous step this is (zzabe & zzaag) ^ (zzzc & zzaag), which is
        // (zzabe ^ zzzc) & zzaag.
        this.a.zzade = this.a.zzade ^ this.a.zzadt;
        this.a.zzafk = this.a.zzaag & (this.a.zzzc ^ 0xFFFFFFFF);
        this.a.zzadr ^= this.a.zzafk;
        this.a.zzafk = this.a.zzabe & this.a.zzafk;
        this.a.zzaek |= this.a.zzaag;
        this.a.zzaek ^= this.a.zzaen;
        this.a.zzaen = this.a.zzabe & this.a.zzaag;
        this.a.zzaen = this.a.zzaen ^ this.a.zzzc;
        this.a.zzafh &= (this.a.zzaag ^ 0xFFFFFFFF);
        this.a.zzafh ^= this.a.zzacq;
        this.a.zzadi &= (this.a.zzaag ^ 0xFFFFFFFF);
        this.a.zzadi ^= this.a.zzabq;
        // zzabq briefly holds zzzc ^ zzaag so that zzacq, zzafk and zzacu can all read it before
        // it is narrowed by ~zzabe-style masking.
        this.a.zzabq = this.a.zzzc ^ this.a.zzaag;
        this.a.zzacq = this.a.zzabe & (this.a.zzabq ^ 0xFFFFFFFF);
        this.a.zzafk ^= this.a.zzabq;
        this.a.zzacu ^= this.a.zzabq;
        this.a.zzabq = this.a.zzabe & (this.a.zzabq ^ 0xFFFFFFFF);
        this.a.zzabq ^= this.a.zzzc;
        this.a.zzaew &= (this.a.zzaag ^ 0xFFFFFFFF);
        this.a.zzaew ^= this.a.zzach;
        // These steps chain zzadh through zzabr, zzadu and zzact into zzaaq; zzaaq is changed only
        // here in a, and it drives the masks in the zzze section much later.
        this.a.zzabr ^= this.a.zzadh;
        this.a.zzadu ^= this.a.zzabr;
        this.a.zzact ^= this.a.zzadu;
        this.a.zzact = this.a.zzaaj & (this.a.zzact ^ 0xFFFFFFFF);
        this.a.zzact ^= this.a.zzzp;
        this.a.zzaaq ^= this.a.zzact;
        // zzact and zzzp both receive zzaaa & ~zzaaq, and zzadu and zzabr both receive zzaaq |
        // zzaaa; each pair is modified separately afterwards.
        this.a.zzact = this.a.zzaaa & (this.a.zzaaq ^ 0xFFFFFFFF);
        this.a.zzzp = this.a.zzaaa & (this.a.zzaaq ^ 0xFFFFFFFF);
        this.a.zzadu = this.a.zzaaq | this.a.zzaaa;
        this.a.zzabr = this.a.zzaaq | this.a.zzaaa;
        // (zzzt | zzzd) ^ zzzd equals zzzt & ~zzzd. zzzt is read here before its own update near
        // the end of a, so this sees zzzt as it was at entry.
        this.a.zzadh = this.a.zzzt | this.a.zzzd;
        this.a.zzadh ^= this.a.zzzd;
        this.a.zzadh &= this.a.zzaab;
        this.a.zzadh ^= this.a.zzafc;
        this.a.zzaco ^= this.a.zzadh;
        this.a.zzaco = this.a.zzaaj & (this.a.zzaco ^ 0xFFFFFFFF);
        this.a.zzaco ^= this.a.zzaeu;
        // zzzo is changed only here; the zzaeu value folded into zzaco links the first steps of a
        // to zzzo.
        this.a.zzzo ^= this.a.zzaco;
        // Reads zzze before zzze is updated in the zzze section below, so the mask uses the value
        // found at entry.
        this.a.zzadc &= (this.a.zzze ^ 0xFFFFFFFF);
        this.a.zzadc ^= this.a.zzael;
        this.a.zzace ^= this.a.zzadc;
        this.a.zzace |= this.a.zzabg;
        this.a.zzace ^= this.a.zzadw;
        // zzaan is changed only here; the steps after it share one shape, each field ANDed with
        // zzaan, XORed with a partner and then masked by zzabl or zzaec.
        this.a.zzaan ^= this.a.zzace;
        this.a.zzabs &= this.a.zzaan;
        this.a.zzabs ^= this.a.zzzu;
        this.a.zzabs |= this.a.zzabl;
        this.a.zzzu = this.a.zzaan & this.a.zzabz;
        this.a.zzzu ^= this.a.zzabp;
        this.a.zzzu |= this.a.zzaec;
        this.a.zzaem &= this.a.zzaan;
        this.a.zzaem ^= this.a.zzacs;
        this.a.zzacc = this.a.zzaan & (this.a.zzacc ^ 0xFFFFFFFF);
        this.a.zzacc ^= this.a.zzaea;
        this.a.zzaby &= this.a.zzaan;
        this.a.zzaby ^= this.a.zzaca;
        this.a.zzaby |= this.a.zzabl;
        this.a.zzaca = this.a.zzaan & (this.a.zzadq ^ 0xFFFFFFFF);
        this.a.zzaca ^= this.a.zzacd;
        this.a.zzzu ^= this.a.zzaca;
        this.a.zzabz &= this.a.zzaan;
        this.a.zzabz ^= this.a.zzaeq;
        this.a.zzabz |= this.a.zzaec;
        this.a.zzadx &= this.a.zzaan;
        this.a.zzadx ^= this.a.zzabv;
        this.a.zzadx &= (this.a.zzabl ^ 0xFFFFFFFF);
        this.a.zzaci = this.a.zzaan & (this.a.zzaci ^ 0xFFFFFFFF);
        this.a.zzaci ^= this.a.zzabt;
        this.a.zzabs ^= this.a.zzaci;
        // zzzs is changed only here, and the next block derives many terms from zzzs, zzaai, zzzk
        // and zzaaa.
        this.a.zzzs ^= this.a.zzabs;
        this.a.zzabs = this.a.zzaai & this.a.zzzs;
        this.a.zzafd ^= this.a.zzabs;
        this.a.zzafd |= this.a.zzaaa;
        // zzaai & ~(zzaai & zzzs) is zzaai & ~zzzs, which is then masked by ~zzzk and XORed with
        // zzabs.
        this.a.zzaci = this.a.zzaai & (this.a.zzabs ^ 0xFFFFFFFF);
        this.a.zzaci = this.a.zzzk & (this.a.zzaci ^ 0xFFFFFFFF);
        this.a.zzaci ^= this.a.zzabs;
        this.a.zzabt = this.a.zzzk & this.a.zzabs;
        this.a.zzabv = this.a.zzzk & this.a.zzzs;
        this.a.zzaeq = this.a.zzabv & (this.a.zzaaa ^ 0xFFFFFFFF);
        this.a.zzaeq ^= this.a.zzafg;
        this.a.zzabv |= this.a.zzaaa;
        this.a.zzaca = this.a.zzaai & (this.a.zzzs ^ 0xFFFFFFFF);
        this.a.zzaca ^= this.a.zzzk;
        this.a.zzaeh ^= this.a.zzaca;
        this.a.zzaeh &= (this.a.zzzc ^ 0xFFFFFFFF);
        // zzacd starts as zzzs & ~zzaai; it is ORed with zzaaa further down, so the same product
        // is recomputed into zzacs when it is needed again.
        this.a.zzacd = this.a.zzzs & (this.a.zzaai ^ 0xFFFFFFFF);
        this.a.zzaea = this.a.zzzk & this.a.zzacd;
        this.a.zzaea ^= this.a.zzabs;
        this.a.zzaea |= this.a.zzaaa;
        this.a.zzaea ^= this.a.zzaci;
        this.a.zzafa ^= this.a.zzacd;
        this.a.zzaci = this.a.zzafa & (this.a.zzaaa ^ 0xFFFFFFFF);
        this.a.zzaci ^= this.a.zzabu;
        this.a.zzaci &= (this.a.zzzc ^ 0xFFFFFFFF);
        this.a.zzaci ^= this.a.zzaeq;
        this.a.zzafa = this.a.zzaaa & (this.a.zzafa ^ 0xFFFFFFFF);
        this.a.zzafa ^= this.a.zzabu;
        this.a.zzafa |= this.a.zzzc;
        this.a.zzaeq = this.a.zzacd & (this.a.zzzc ^ 0xFFFFFFFF);
        this.a.zzacd |= this.a.zzaaa;
        this.a.zzabs = this.a.zzzs | this.a.zzaai;
        // zzacs is used twice: first as (zzzs | zzaai) ^ zzzk, folded into zzafd, then as (zzzs |
        // zzaai) & ~zzaai, which is zzzs & ~zzaai.
        this.a.zzacs = this.a.zzabs ^ this.a.zzzk;
        this.a.zzafd ^= this.a.zzacs;
        this.a.zzacs = this.a.zzabs & (this.a.zzaai ^ 0xFFFFFFFF);
        this.a.zzaer ^= this.a.zzacs;
        this.a.zzabp = this.a.zzaer | this.a.zzaaa;
        this.a.zzabp ^= this.a.zzabo;
        this.a.zzabp &= (this.a.zzzc ^ 0xFFFFFFFF);
        this.a.zzaer |= this.a.zzaaa;
        this.a.zzaer ^= this.a.zzaca;
        this.a.zzafa ^= this.a.zzaer;
        this.a.zzaer = this.a.zzzk & (this.a.zzabs ^ 0xFFFFFFFF);
        this.a.zzaer ^= this.a.zzabs;
        this.a.zzaer = this.a.zzaaa & (this.a.zzaer ^ 0xFFFFFFFF);
        this.a.zzaer ^= this.a.zzafg;
        this.a.zzaeq ^= this.a.zzaer;
        // zzzs ^ zzaai is kept in zzaer and reused by zzafg, zzabv, zzaet and zzabt before zzaer
        // is overwritten.
        this.a.zzaer = this.a.zzzs ^ this.a.zzaai;
        this.a.zzafg = this.a.zzzk & this.a.zzaer;
        this.a.zzafg ^= this.a.zzacs;
        this.a.zzacd ^= this.a.zzafg;
        this.a.zzacd &= (this.a.zzzc ^ 0xFFFFFFFF);
        this.a.zzacd ^= this.a.zzaea;
        this.a.zzabv ^= this.a.zzaer;
        this.a.zzaeh ^= this.a.zzabv;
        this.a.zzaet ^= this.a.zzaer;
        this.a.zzaet |= this.a.zzzc;
        this.a.zzaet ^= this.a.zzafd;
        this.a.zzabt ^= this.a.zzaer;
        this.a.zzabt &= this.a.zzaaa;
        this.a.zzabt ^= this.a.zzabu;
        this.a.zzabp ^= this.a.zzabt;
        // Equivalent to zzadn &= zzaan.
        this.a.zzadn = this.a.zzaan & this.a.zzadn;
        this.a.zzadn ^= this.a.zzaed;
        this.a.zzabz ^= this.a.zzadn;
        this.a.zzadq = this.a.zzaan & (this.a.zzadq ^ 0xFFFFFFFF);
        this.a.zzadq ^= this.a.zzaef;
        this.a.zzadq |= this.a.zzaec;
        this.a.zzadf = this.a.zzaan & (this.a.zzadf ^ 0xFFFFFFFF);
        this.a.zzadf ^= this.a.zzadm;
        this.a.zzadf &= (this.a.zzabl ^ 0xFFFFFFFF);
        this.a.zzadf ^= this.a.zzacc;
        // zzzy is changed only here; the four steps pairs that follow each mask a term with zzzy,
        // XOR a partner, and fold the result into a different field: zzaaf, zzaaj, zzabb and
        // zzabf.
        this.a.zzzy ^= this.a.zzadf;
        this.a.zzadj = this.a.zzzy & (this.a.zzadj ^ 0xFFFFFFFF);
        this.a.zzadj ^= this.a.zzadi;
        this.a.zzaaf ^= this.a.zzadj;
        this.a.zzacn &= this.a.zzzy;
        this.a.zzacn ^= this.a.zzaew;
        this.a.zzaaj ^= this.a.zzacn;
        this.a.zzaee = this.a.zzzy & (this.a.zzaee ^ 0xFFFFFFFF);
        this.a.zzaee ^= this.a.zzaek;
        this.a.zzabb ^= this.a.zzaee;
        this.a.zzafh = this.a.zzzy & (this.a.zzafh ^ 0xFFFFFFFF);
        this.a.zzafh ^= this.a.zzafb;
        this.a.zzabf ^= this.a.zzafh;
        this.a.zzadp = this.a.zzaan & (this.a.zzadp ^ 0xFFFFFFFF);
        this.a.zzadp ^= this.a.zzaeo;
        this.a.zzadq ^= this.a.zzadp;
        this.a.zzadp = this.a.zzabj & this.a.zzadq;
        this.a.zzadp ^= this.a.zzabz;
        // zzabm is changed only here; most of the following steps mask a term with ~zzabm and then
        // with ~zzaao, so these two fields gate much of this block.
        this.a.zzabm ^= this.a.zzadp;
        this.a.zzadp = this.a.zzafj & (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzadp ^= this.a.zzabq;
        this.a.zzadp = this.a.zzaao & (this.a.zzadp ^ 0xFFFFFFFF);
        this.a.zzabq = this.a.zzads & (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzabq ^= this.a.zzaei;
        this.a.zzacv &= (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzacv ^= this.a.zzacp;
        this.a.zzacv = this.a.zzaao & (this.a.zzacv ^ 0xFFFFFFFF);
        this.a.zzacl &= (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzacl ^= this.a.zzads;
        this.a.zzacp = this.a.zzabm & (this.a.zzadr ^ 0xFFFFFFFF);
        this.a.zzacp ^= this.a.zzadt;
        this.a.zzaex &= (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzaex ^= this.a.zzaag;
        this.a.zzacv ^= this.a.zzaex;
        this.a.zzacv |= this.a.zzaaw;
        this.a.zzaex = this.a.zzads & (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzaex ^= this.a.zzafj;
        this.a.zzaex &= this.a.zzaao;
        this.a.zzaen |= this.a.zzabm;
        this.a.zzaen ^= this.a.zzacb;
        this.a.zzaex ^= this.a.zzaen;
        this.a.zzacv ^= this.a.zzaex;
        this.a.zzzn ^= this.a.zzacv;
        this.a.zzabp &= (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzabp ^= this.a.zzafa;
        // zzaah is changed only here, after its earlier reads as a mask, so the steps above used
        // its entry value and those below use the new one.
        this.a.zzaah ^= this.a.zzabp;
        this.a.zzabp = this.a.zzaah | this.a.zzabf;
        // (zzaah | zzabf) & ~zzabf is zzaah & ~zzabf, the same value zzacb receives a few steps
        // later; likewise zzaen and zzaeo both end up as zzabf & ~zzaah.
        this.a.zzacv = this.a.zzabp & (this.a.zzabf ^ 0xFFFFFFFF);
        this.a.zzaex = this.a.zzabf & this.a.zzaah;
        this.a.zzaen = this.a.zzabf & (this.a.zzaex ^ 0xFFFFFFFF);
        this.a.zzacb = this.a.zzaah & (this.a.zzabf ^ 0xFFFFFFFF);
        this.a.zzaei = this.a.zzaah ^ this.a.zzabf;
        this.a.zzaeo = this.a.zzabf & (this.a.zzaah ^ 0xFFFFFFFF);
        this.a.zzacu &= (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzacu ^= this.a.zzadg;
        this.a.zzadg = this.a.zzabm | this.a.zzafk;
        this.a.zzadg ^= this.a.zzady;
        this.a.zzadg = this.a.zzaao & (this.a.zzadg ^ 0xFFFFFFFF);
        this.a.zzadg ^= this.a.zzacl;
        this.a.zzaci = this.a.zzabm | this.a.zzaci;
        this.a.zzaci ^= this.a.zzaeh;
        this.a.zzaci ^= this.a.zzaec;
        this.a.zzaeh = this.a.zzabm & (this.a.zzzc ^ 0xFFFFFFFF);
        this.a.zzaeh ^= this.a.zzafj;
        this.a.zzaeh &= this.a.zzaao;
        this.a.zzaeh ^= this.a.zzacp;
        this.a.zzaeh |= this.a.zzaaw;
        this.a.zzaeh ^= this.a.zzadg;
        this.a.zzzl ^= this.a.zzaeh;
        this.a.zzaff &= (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzaff ^= this.a.zzacf;
        this.a.zzaff = this.a.zzaao & (this.a.zzaff ^ 0xFFFFFFFF);
        this.a.zzaff ^= this.a.zzabq;
        this.a.zzade |= this.a.zzabm;
        this.a.zzade ^= this.a.zzadr;
        this.a.zzadp ^= this.a.zzade;
        this.a.zzacd = this.a.zzabm & (this.a.zzacd ^ 0xFFFFFFFF);
        this.a.zzacd ^= this.a.zzafa;
        // zzaad is changed only here; it later gates the zzaat-driven terms that flow into zzaaw,
        // zzzi and zzzw.
        this.a.zzaad ^= this.a.zzacd;
        this.a.zzacd = this.a.zzzc & (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzacd ^= this.a.zzaep;
        this.a.zzacd = this.a.zzaao & (this.a.zzacd ^ 0xFFFFFFFF);
        this.a.zzaeq &= (this.a.zzabm ^ 0xFFFFFFFF);
        this.a.zzaeq ^= this.a.zzaet;
        // zzaar is changed only here; zzaeq, zzaet, zzafa, zzadr and zzabq all receive zzaaj &
        // zzaar, while zzaep gets zzaaj & ~zzaar.
        this.a.zzaar ^= this.a.zzaeq;
        this.a.zzaeq = this.a.zzaaj & this.a.zzaar;
        this.a.zzaet = this.a.zzaaj & this.a.zzaar;
        this.a.zzaep = this.a.zzaaj & (this.a.zzaar ^ 0xFFFFFFFF);
        this.a.zzafa = this.a.zzaaj & this.a.zzaar;
        // Mask-then-XOR again yields an OR, so zzade becomes zzaaj | zzaar; it is masked with
        // ~zzzf once zzzf has been updated.
        this.a.zzade = this.a.zzaaj & (this.a.zzaar ^ 0xFFFFFFFF);
        this.a.zzade ^= this.a.zzaar;
        this.a.zzadr = this.a.zzaaj & this.a.zzaar;
        this.a.zzabq = this.a.zzaaj & this.a.zzaar;
        this.a.zzads |= this.a.zzabm;
        this.a.zzads ^= this.a.zzacq;
        this.a.zzacd ^= this.a.zzads;
        this.a.zzacd &= (this.a.zzaaw ^ 0xFFFFFFFF);
        this.a.zzacd ^= this.a.zzaff;
        // zzabl is changed only here; zzacd is immediately reused to hold zzabl ^ zzaah, which is
        // masked by ~zzzz after zzzz's own update.
        this.a.zzabl ^= this.a.zzacd;
        this.a.zzacd = this.a.zzabl ^ this.a.zzaah;
        this.a.zzadt |= this.a.zzabm;
        this.a.zzadt ^= this.a.zzafk;
        this.a.zzadt = this.a.zzaao & (this.a.zzadt ^ 0xFFFFFFFF);
        this.a.zzadt ^= this.a.zzacu;
        this.a.zzadt |= this.a.zzaaw;
        this.a.zzadt ^= this.a.zzadp;
        this.a.zzadt ^= this.a.zzabj;
        this.a.zzadq |= this.a.zzabj;
        this.a.zzadq ^= this.a.zzabz;
        // zzabc is changed only here; the block after it builds terms from zzabc, zzaae, zzaam,
        // zzaau and zzzi.
        this.a.zzabc ^= this.a.zzadq;
        this.a.zzadq = this.a.zzaae | this.a.zzabc;
        this.a.zzadq = this.a.zzaam & (this.a.zzadq ^ 0xFFFFFFFF);
        this.a.zzadq ^= this.a.zzabc;
        // zzabz becomes zzabc & ~zzaae, and removing those bits from zzabc leaves zzadp equal to
        // zzabc & zzaae.
        this.a.zzabz = this.a.zzabc & (this.a.zzaae ^ 0xFFFFFFFF);
        this.a.zzadp = this.a.zzabc & (this.a.zzabz ^ 0xFFFFFFFF);
        this.a.zzacu = this.a.zzaau | this.a.zzadp;
        this.a.zzafk = this.a.zzaam & this.a.zzabz;
        this.a.zzafk ^= this.a.zzabz;
        // Same as XOR-assigning zzabz into zzaey.
        this.a.zzaey = this.a.zzabz ^ this.a.zzaey;
        this.a.zzaey &= (this.a.zzaau ^ 0xFFFFFFFF);
        this.a.zzaey ^= this.a.zzadv;
        this.a.zzaey = this.a.zzzi & this.a.zzaey;
        this.a.zzaff = this.a.zzaam & this.a.zzabz;
        this.a.zzaeb ^= this.a.zzabz;
        this.a.zzaey ^= this.a.zzaeb;
        this.a.zzaey &= (this.a.zzabk ^ 0xFFFFFFFF);
        this.a.zzaeb = this.a.zzaam & (this.a.zzabc ^ 0xFFFFFFFF);
        this.a.zzada ^= this.a.zzabc;
        this.a.zzada = this.a.zzada & (this.a.zzaau ^ 0xFFFFFFFF);
        this.a.zzada ^= this.a.zzabc;
        this.a.zzada = this.a.zzzi & this.a.zzada;
        this.a.zzada ^= this.a.zzadq;
        this.a.zzada |= this.a.zzabk;
        this.a.zzadq = this.a.zzabc & (this.a.zzaau ^ 0xFFFFFFFF);
        this.a.zzadq ^= this.a.zzafk;
        this.a.zzadq = this.a.zzzi & this.a.zzadq;
        this.a.zzadq ^= this.a.zzadk;
        this.a.zzadq |= this.a.zzabk;
        this.a.zzadk = this.a.zzaae & (this.a.zzabc ^ 0xFFFFFFFF);
        this.a.zzads = this.a.zzaam & (this.a.zzadk ^ 0xFFFFFFFF);
        this.a.zzads ^= this.a.zzabc;
        this.a.zzads |= this.a.zzaau;
        this.a.zzads ^= this.a.zzaff;
        this.a.zzads = this.a.zzzi & this.a.zzads;
        this.a.zzaff = this.a.zzaam & (this.a.zzadk ^ 0xFFFFFFFF);
        this.a.zzaff &= (this.a.zzaau ^ 0xFFFFFFFF);
        this.a.zzacq = this.a.zzadk & (this.a.zzaau ^ 0xFFFFFFFF);
        this.a.zzadk = this.a.zzaam & this.a.zzadk;
        this.a.zzadk = this.a.zzaae ^ this.a.zzadk;
        this.a.zzadk &= this.a.zzaau;
        this.a.zzadk = this.a.zzzi & (this.a.zzadk ^ 0xFFFFFFFF);
        this.a.zzacf = this.a.zzaae & this.a.zzabc;
        this.a.zzaeh = this.a.zzaam & this.a.zzacf;
        this.a.zzaeh ^= this.a.zzabc;
        this.a.zzaeh &= (this.a.zzaau ^ 0xFFFFFFFF);
        this.a.zzaeh ^= this.a.zzafk;
        this.a.zzaeh = this.a.zzzi & (this.a.zzaeh ^ 0xFFFFFFFF);
        this.a.zzacf ^= this.a.zzaam;
        this.a.zzacf &= this.a.zzaau;
        this.a.zzacf ^= this.a.zzadv;
        this.a.zzacf = this.a.zzzi & this.a.zzacf;
        // zzadv holds zzaae ^ zzabc, and the next steps derive zzacu as that XOR zzaam and zzafk
        // as that XOR zzaau.
        this.a.zzadv = this.a.zzaae ^ this.a.zzabc;
        this.a.zzafk = this.a.zzaam & (this.a.zzadv ^ 0xFFFFFFFF);
        this.a.zzafk ^= this.a.zzadp;
        this.a.zzacu ^= this.a.zzafk;
        this.a.zzacf ^= this.a.zzacu;
        this.a.zzacu = this.a.zzadv ^ this.a.zzaam;
        this.a.zzafk = this.a.zzacu ^ this.a.zzaau;
        this.a.zzadk ^= this.a.zzafk;
        this.a.zzada ^= this.a.zzadk;
        // zzzf is changed only here; both zzade's mask and zzada's new value read it right after
        // the update.
        this.a.zzzf ^= this.a.zzada;
        this.a.zzade &= (this.a.zzzf ^ 0xFFFFFFFF);
        this.a.zzada = this.a.zzzf & this.a.zzaaj;
        this.a.zzaeb ^= this.a.zzadv;
        this.a.zzaff ^= this.a.zzaeb;
        this.a.zzaeh ^= this.a.zzaff;
        this.a.zzadq ^= this.a.zzaeh;
        // zzzh is changed only here; zzadq, zzaeh, zzaff, zzaeb, zzadk and zzafk all capture a
        // different combination of zzzh and zzabb.
        this.a.zzzh ^= this.a.zzadq;
        this.a.zzadq = this.a.zzzh ^ this.a.zzabb;
        this.a.zzaeh = this.a.zzzh | this.a.zzabb;
        // zzaff and zzaeb both end up as zzzh & ~zzabb; zzafk becomes zzabb & ~zzzh.
        this.a.zzaff = this.a.zzaeh & (this.a.zzabb ^ 0xFFFFFFFF);
        this.a.zzaeb = this.a.zzzh & (this.a.zzabb ^ 0xFFFFFFFF);
        this.a.zzadk = this.a.zzabb & this.a.zzzh;
        this.a.zzafk = this.a.zzabb & (this.a.zzadk ^ 0xFFFFFFFF);
        this.a.zzadp = this.a.zzaam & this.a.zzadv;
        this.a.zzadp ^= this.a.zzabz;
        this.a.zzacq ^= this.a.zzadp;
        this.a.zzadp = this.a.zzzi & this.a.zzacq;
        this.a.zzadp ^= this.a.zzacq;
        this.a.zzadp |= this.a.zzabk;
        this.a.zzadp ^= this.a.zzacf;
        // zzzz is changed only here; it is read afterwards only as a mask, for zzacd below and for
        // several terms in the zzaap section.
        this.a.zzzz ^= this.a.zzadp;
        this.a.zzacd &= (this.a.zzzz ^ 0xFFFFFFFF);
        this.a.zzadp = this.a.zzaam & (this.a.zzadv ^ 0xFFFFFFFF);
        this.a.zzadp ^= this.a.zzadv;
        this.a.zzadp = this.a.zzaau | this.a.zzadp;
        this.a.zzadp ^= this.a.zzacu;
        this.a.zzads ^= this.a.zzadp;
        this.a.zzaey ^= this.a.zzads;
        // zzzt is changed only here, after its two earlier reads, so neither of those reads sees
        // this update.
        this.a.zzzt ^= this.a.zzaey;
        this.a.zzadz = this.a.zzaan & (this.a.zzadz ^ 0xFFFFFFFF);
        this.a.zzadz ^= this.a.zzacg;
        this.a.zzadx ^= this.a.zzadz;
        // zzzg is changed only here; the block that follows builds many terms from zzzg, zzaac,
        // zzaas and zzabi.
        this.a.zzzg ^= this.a.zzadx;
        this.a.zzaev |= this.a.zzzg;
        this.a.zzaev ^= this.a.zzaez;
        this.a.zzaev = this.a.zzzo & (this.a.zzaev ^ 0xFFFFFFFF);
        this.a.zzaez = this.a.zzaac & this.a.zzzg;
        // zzzg & ~(zzaac & zzzg) equals zzzg & ~zzaac.
        this.a.zzadx = this.a.zzzg & (this.a.zzaez ^ 0xFFFFFFFF);
        this.a.zzadz = this.a.zzaas | this.a.zzadx;
        this.a.zzadz ^= this.a.zzaez;
        this.a.zzacg = this.a.zzabi | this.a.zzadz;
        this.a.zzaey = this.a.zzabi | this.a.zzadx;
        this.a.zzabx ^= this.a.zzadx;
        this.a.zzadx ^= this.a.zzaas;
        // zzaas | zzaez is recomputed into zzads and then zzadp because each copy is modified in
        // place; the first takes an XOR with zzzg, the second becomes zzaas & ~zzaez and is ORed
        // with zzabi.
        this.a.zzads = this.a.zzaas | this.a.zzaez;
        this.a.zzads ^= this.a.zzzg;
        this.a.zzacx ^= this.a.zzaez;
        this.a.zzacx |= this.a.zzabi;
        this.a.zzacx ^= this.a.zzads;
        this.a.zzads = this.a.zzaas | this.a.zzaez;
        this.a.zzads ^= this.a.zzaez;
        this.a.zzads |= this.a.zzabi;
        this.a.zzadp = this.a.zzaas | this.a.zzaez;
        this.a.zzacu = this.a.zzacz & this.a.zzzg;
        this.a.zzacu ^= this.a.zzafe;
        this.a.zzacu = this.a.zzzo & (this.a.zzacu ^ 0xFFFFFFFF);
        this.a.zzadv = this.a.zzzg & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzacf = this.a.zzabi | this.a.zzadv;
        this.a.zzacf ^= this.a.zzadx;
        this.a.zzacz &= (this.a.zzzg ^ 0xFFFFFFFF);
        this.a.zzacz ^= this.a.zzaej;
        this.a.zzaev ^= this.a.zzacz;
        this.a.zzafe |= this.a.zzzg;
        this.a.zzafe ^= this.a.zzado;
        this.a.zzado = this.a.zzaac & (this.a.zzzg ^ 0xFFFFFFFF);
        this.a.zzadb |= this.a.zzzg;
        this.a.zzadb ^= this.a.zzaes;
        this.a.zzacu ^= this.a.zzadb;
        this.a.zzaeg &= this.a.zzzg;
        this.a.zzaeg ^= this.a.zzaej;
        // zzaej briefly holds zzaac ^ zzzg; zzadb and the second zzacz value both equal zzaej &
        // ~zzaas before taking different XORs.
        this.a.zzaej = this.a.zzaac ^ this.a.zzzg;
        this.a.zzadp ^= this.a.zzaej;
        this.a.zzadp &= (this.a.zzabi ^ 0xFFFFFFFF);
        this.a.zzadb = this.a.zzaej & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzacz = this.a.zzaas | this.a.zzaej;
        this.a.zzacz ^= this.a.zzado;
        this.a.zzabw ^= this.a.zzacz;
        this.a.zzacz = this.a.zzaej & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzacz ^= this.a.zzaac;
        this.a.zzacw &= (this.a.zzzg ^ 0xFFFFFFFF);
        this.a.zzacw ^= this.a.zzaes;
        this.a.zzacw &= this.a.zzzo;
        this.a.zzacw ^= this.a.zzafe;
        this.a.zzafe = this.a.zzabi & (this.a.zzacw ^ 0xFFFFFFFF);
        this.a.zzafe ^= this.a.zzaev;
        // zzabn is changed only here; the many masks with zzabn after the zzaap update use this
        // new value, while those at the top of a used the entry value.
        this.a.zzabn ^= this.a.zzafe;
        this.a.zzacw &= (this.a.zzabi ^ 0xFFFFFFFF);
        this.a.zzacw ^= this.a.zzaev;
        // zzabd is changed only here; zzacw, zzaev and zzafe all receive zzabd | zzaaf, and the
        // XOR with zzaaf leaves zzafe as zzabd & ~zzaaf.
        this.a.zzabd ^= this.a.zzacw;
        this.a.zzacw = this.a.zzabd | this.a.zzaaf;
        this.a.zzaev = this.a.zzabd | this.a.zzaaf;
        this.a.zzafe = this.a.zzabd | this.a.zzaaf;
        this.a.zzafe ^= this.a.zzaaf;
        this.a.zzaes = this.a.zzaaf ^ this.a.zzabd;
        this.a.zzacy &= (this.a.zzzg ^ 0xFFFFFFFF);
        this.a.zzacy ^= this.a.zzafi;
        this.a.zzacy &= this.a.zzzo;
        this.a.zzacy ^= this.a.zzaeg;
        this.a.zzaeg = this.a.zzabi | this.a.zzacy;
        this.a.zzaeg ^= this.a.zzacu;
        // zzaal is changed only here. zzaeg becomes zzzf & ~zzaal, so zzafi, zzzf & ~zzaeg, equals
        // zzzf & zzaal, the same as zzado.
        this.a.zzaal ^= this.a.zzaeg;
        this.a.zzaeg = this.a.zzzf & (this.a.zzaal ^ 0xFFFFFFFF);
        this.a.zzafi = this.a.zzzf & (this.a.zzaeg ^ 0xFFFFFFFF);
        this.a.zzado = this.a.zzaal & this.a.zzzf;
        this.a.zzadx = this.a.zzaal & (this.a.zzzf ^ 0xFFFFFFFF);
        // zzzf | (zzaal & ~zzzf) is zzzf | zzaal.
        this.a.zzacq = this.a.zzzf | this.a.zzadx;
        // zzabz and zzadg share one product, as do zzacl and zzady; each is later adjusted on its
        // own.
        this.a.zzabz = this.a.zzadx & this.a.zzzn;
        this.a.zzadg = this.a.zzadx & this.a.zzzn;
        this.a.zzacp = this.a.zzaal ^ this.a.zzzf;
        this.a.zzafj = this.a.zzaal | this.a.zzzf;
        this.a.zzacl = this.a.zzzn & (this.a.zzafj ^ 0xFFFFFFFF);
        this.a.zzady = this.a.zzzn & (this.a.zzafj ^ 0xFFFFFFFF);
        this.a.zzafh = this.a.zzafj & this.a.zzzn;
        this.a.zzacy = this.a.zzacy & this.a.zzabi;
        this.a.zzacy ^= this.a.zzacu;
        this.a.zzaaz ^= this.a.zzacy;
        this.a.zzacy = this.a.zzzg & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzacy ^= this.a.zzaej;
        this.a.zzads ^= this.a.zzacy;
        this.a.zzacy = this.a.zzzg & (this.a.zzaac ^ 0xFFFFFFFF);
        // zzacu, zzafb and the next zzacy all start from zzacy & ~zzaas; XOR with zzacy leaves
        // zzafb as zzacy & zzaas.
        this.a.zzacu = this.a.zzacy & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzacu ^= this.a.zzaez;
        this.a.zzafb = this.a.zzacy & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzafb ^= this.a.zzacy;
        this.a.zzadp ^= this.a.zzafb;
        this.a.zzacy = this.a.zzacy & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzacy ^= this.a.zzaej;
        this.a.zzacg ^= this.a.zzacy;
        this.a.zzacy = this.a.zzzg & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzacy ^= this.a.zzaez;
        this.a.zzacy &= (this.a.zzabi ^ 0xFFFFFFFF);
        // With zzaez holding zzzg | zzaac, the next two steps give zzaej = zzaez & zzaas, and the
        // later zzadv becomes zzaas & ~zzaez.
        this.a.zzaez = this.a.zzzg | this.a.zzaac;
        this.a.zzacy ^= this.a.zzaez;
        this.a.zzaej = this.a.zzaez & (this.a.zzaas ^ 0xFFFFFFFF);
        this.a.zzaej ^= this.a.zzaez;
        this.a.zzaej &= this.a.zzabi;
        this.a.zzaej ^= this.a.zzadv;
        this.a.zzadv = this.a.zzaas | this.a.zzaez;
        this.a.zzadv ^= this.a.zzaez;
        this.a.zzafb = this.a.zzabi | this.a.zzadv;
        this.a.zzafb ^= this.a.zzadz;
        this.a.zzaey ^= this.a.zzadv;
        this.a.zzadz = this.a.zzadv & this.a.zzabi;
        // (zzzg | zzaac) & ~zzzg is zzaac & ~zzzg.
        this.a.zzaee = this.a.zzaez & (this.a.zzzg ^ 0xFFFFFFFF);
        this.a.zzacj ^= this.a.zzaee;
        this.a.zzadz ^= this.a.zzaee;
        this.a.zzaee = this.a.zzabi | this.a.zzaee;
        this.a.zzaee = this.a.zzadv ^ this.a.zzaee;
        this.a.zzadb = this.a.zzaez ^ this.a.zzadb;
        this.a.zzadb |= this.a.zzabi;
        this.a.zzadb ^= this.a.zzabx;
        this.a.zzacr = this.a.zzaan & (this.a.zzacr ^ 0xFFFFFFFF);
        this.a.zzacr ^= this.a.zzacm;
        this.a.zzaby ^= this.a.zzacr;
        // zzze is changed only here; the mask-then-XOR that follows gives zzaby = zzaac | zzze.
        this.a.zzze ^= this.a.zzaby;
        this.a.zzaby = this.a.zzaac & (this.a.zzze ^ 0xFFFFFFFF);
        this.a.zzaby ^= this.a.zzze;
        this.a.zzacr = this.a.zzze & (this.a.zzaaq ^ 0xFFFFFFFF);
        this.a.zzacm = this.a.zzze ^ this.a.zzaaq;
        // zzabx holds zzze & ~zzaaa just long enough for zzaez and zzadu to read it, then is
        // replaced by zzze & ~zzzm.
        this.a.zzabx = this.a.zzze & (this.a.zzaaa ^ 0xFFFFFFFF);
        this.a.zzaez = this.a.zzabx & (this.a.zzaaq ^ 0xFFFFFFFF);
        this.a.zzadu ^= this.a.zzabx;
        this.a.zzadu = this.a.zzaai & (this.a.zzadu ^ 0xFFFFFFFF);
        this.a.zzabx = this.a.zzze & (this.a.zzzm ^ 0xFFFFFFFF);
        this.a.zzadv = this.a.zzaaq | this.a.zzze;
        this.a.zzaek = this.a.zzaaa & this.a.zzze;
        this.a.zzacn = this.a.zzaek & (this.a.zzaaq ^ 0xFFFFFFFF);
        this.a.zzaez ^= this.a.zzaek;
        this.a.zzaez = this.a.zzaai | this.a.zzaez;
        this.a.zzadv ^= this.a.zzaek;
        this.a.zzadv ^= this.a.zzaai;
        // zzaek holds zzaaa & zzze here, so zzaew becomes zzze & ~zzaaa.
        this.a.zzaew = this.a.zzze & (this.a.zzaek ^ 0xFFFFFFFF);
        this.a.zzadj = this.a.zzaaq | this.a.zzaew;
        this.a.zzadi = this.a.zzadj & (this.a.zzaai ^ 0xFFFFFFFF);
        this.a.zzadj |= this.a.zzaai;
        this.a.zzacr ^= this.a.zzaew;
        this.a.zzadf = this.a.zzaek & (this.a.zzaai ^ 0xFFFFFFFF);
        this.a.zzacc = this.a.zzze & (this.a.zzaai ^ 0xFFFFFFFF);
        // zzadm is reused three ways: zzaaa & ~zzze (copied masked into zzadn and zzaed), then
        // zzaaa | zzze, then that ORed with zzaaq.
        this.a.zzadm = this.a.zzaaa & (this.a.zzze ^ 0xFFFFFFFF);
        this.a.zzadn = this.a.zzadm & (this.a.zzaaq ^ 0xFFFFFFFF);
        this.a.zzaed = this.a.zzadm & (this.a.zzaaq ^ 0xFFFFFFFF);
        this.a.zzaed ^= this.a.zzze;
        this.a.zzaed = this.a.zzaai & this.a.zzaed;
        this.a.zzaed ^= this.a.zzaew;
        this.a.zzact ^= this.a.zzadm;
        this.a.zzact &= (this.a.zzaai ^ 0xFFFFFFFF);
        this.a.zzadm = this.a.zzaaa | this.a.zzze;
        this.a.zzadn ^= this.a.zzadm;
        this.a.zzacc ^= this.a.zzadn;
        this.a.zzadn = this.a.zzaaq | this.a.zzadm;
        this.a.zzadn ^= this.a.zzaek;
        this.a.zzadn |= this.a.zzaai;
        this.a.zzadn ^= this.a.zzadm;
        this.a.zzadm = this.a.zzaaq | this.a.zzadm;
        this.a.zzadu ^= this.a.zzadm;
        this.a.zzadf ^= this.a.zzadm;
        this.a.zzadm |= this.a.zzaai;
        this.a.zzaek = this.a.zzze & (this.a.zzaaq ^ 0xFFFFFFFF);
        this.a.zzabt = this.a.zzaek & (this.a.zzaai ^ 0xFFFFFFFF);
        this.a.zzabt ^= this.a.zzacm;
        // zzacm holds zzaaa ^ zzze for several readers, then takes zzaaq as well before being
        // folded into zzadi.
        this.a.zzacm = this.a.zzaaa ^ this.a.zzze;
        this.a.zzabu = this.a.zzaaq | this.a.zzacm;
        this.a.zzabu |= this.a.zzaai;
        this.a.zzaer = this.a.zzaaq | this.a.zzacm;
        this.a.zzaer ^= this.a.zzze;
        this.a.zzabu ^= this.a.zzaer;
        this.a.zzzp ^= this.a.zzacm;
        this.a.zzadm ^= this.a.zzzp;
        this.a.zzzp = this.a.zzacm & (this.a.zzaaq ^ 0xFFFFFFFF);
        this.a.zzzp &= this.a.zzaai;
        this.a.zzzp ^= this.a.zzaek;
        this.a.zzabr ^= this.a.zzacm;
        this.a.zzact ^= this.a.zzabr;
        this.a.zzacn ^= this.a.zzacm;
        this.a.zzaez ^= this.a.zzacn;
        this.a.zzacm ^= this.a.zzaaq;
        this.a.zzadi ^= this.a.zzacm;
        // The new zzaec combines zzadl with the entry value of zzaec; the OR masks that used zzaec
        // earlier in a all read the value from before this step.
        this.a.zzadl &= (this.a.zzaan ^ 0xFFFFFFFF);
        this.a.zzadl ^= this.a.zzaef;
        this.a.zzaec = this.a.zzadl & (this.a.zzaec ^ 0xFFFFFFFF);
        this.a.zzaec ^= this.a.zzaem;
        this.a.zzaem = this.a.zzabj & this.a.zzaec;
        this.a.zzaem ^= this.a.zzzu;
        // zzaak is changed only here; the following block builds terms from zzaak, zzze, zzaac and
        // zzzm, many gated by zzack and zzadd.
        this.a.zzaak ^= this.a.zzaem;
        this.a.zzadb |= this.a.zzaak;
        this.a.zzadb ^= this.a.zzacj;
        this.a.zzaee &= (this.a.zzaak ^ 0xFFFFFFFF);
        this.a.zzaee ^= this.a.zzadz;
        this.a.zzaee = this.a.zzaba & (this.a.zzaee ^ 0xFFFFFFFF);
        this.a.zzadz = this.a.zzaac & this.a.zzaak;
        this.a.zzacj = this.a.zzadz & (this.a.zzzm ^ 0xFFFFFFFF);
        this.a.zzaem = this.a.zzaak | this.a.zzze;
        this.a.zzadl = this.a.zzaem | this.a.zzzm;
        // (zzaak | zzze) & ~zzze is zzaak & ~zzze; zzacm, zzacn and zzaef all start as zzaac &
        // ~zzaef and are then changed separately.
        this.a.zzaef = this.a.zzaem & (this.a.zzze ^ 0xFFFFFFFF);
        this.a.zzacm = this.a.zzaac & (this.a.zzaef ^ 0xFFFFFFFF);
        this.a.zzacn = this.a.zzaac & (this.a.zzaef ^ 0xFFFFFFFF);
        this.a.zzaef = this.a.zzaac & (this.a.zzaef ^ 0xFFFFFFFF);
        this.a.zzaef ^= this.a.zzze;
        this.a.zzaef &= (this.a.zzzm ^ 0xFFFFFFFF);
        this.a.zzabr = this.a.zzaac & (this.a.zzaem ^ 0xFFFFFFFF);
        this.a.zzabr |= this.a.zzzm;
        this.a.zzaek = this.a.zzze & this.a.zzaak;
        this.a.zzacn ^= this.a.zzaek;
        this.a.zzaer = this.a.zzacn & (this.a.zzzm ^ 0xFFFFFFFF);
        // Since zzaek holds zzze & zzaak, this leaves zzze & ~zzaak; the next two steps leave
        // zzabv as zzaek & ~zzaac.
        this.a.zzafd = this.a.zzze & (this.a.zzaek ^ 0xFFFFFFFF);
        this.a.zzabv = this.a.zzaac & this.a.zzaek;
        this.a.zzabv ^= this.a.zzaek;
        this.a.zzadl ^= this.a.zzabv;
        this.a.zzaey &= (this.a.zzaak ^ 0xFFFFFFFF);
        this.a.zzaey ^= this.a.zzacf;
        this.a.zzaey = this.a.zzaba & (this.a.zzaey ^ 0xFFFFFFFF);
        this.a.zzaey ^= this.a.zzadb;
        // zzaax is changed only here; reads of zzaax near the top of a saw its entry value and the
        // masks in the zzaap section see this one.
        this.a.zzaax ^= this.a.zzaey;
        this.a.zzaey = this.a.zzaax & this.a.zzabp;
        this.a.zzacz &= (this.a.zzaak ^ 0xFFFFFFFF);
        this.a.zzacz ^= this.a.zzaej;
        this.a.zzacz = this.a.zzaba & (this.a.zzacz ^ 0xFFFFFFFF);
        this.a.zzaej = this.a.zzaak & (this.a.zzze ^ 0xFFFFFFFF);
        this.a.zzadb = this.a.zzaac & this.a.zzaej;
        this.a.zzadb ^= this.a.zzaek;
        this.a.zzacj ^= this.a.zzadb;
        this.a.zzacj &= this.a.zzack;
        this.a.zzacj ^= this.a.zzadl;
        this.a.zzacj &= (this.a.zzadd ^ 0xFFFFFFFF);
        this.a.zzadb = this.a.zzack & this.a.zzadb;
        this.a.zzadl = this.a.zzaac & this.a.zzaej;
        this.a.zzadl ^= this.a.zzaem;
        this.a.zzadl |= this.a.zzzm;
        this.a.zzadl ^= this.a.zzaby;
        this.a.zzadl = this.a.zzack & (this.a.zzadl ^ 0xFFFFFFFF);
        this.a.zzacu |= this.a.zzaak;
        this.a.zzacu ^= this.a.zzads;
        this.a.zzacz ^= this.a.zzacu;
        // zzzx is changed only here; zzacu and zzacz both become zzaaf & ~(zzzh ^ zzzx), and zzads
        // becomes zzzx | zzzh.
        this.a.zzzx ^= this.a.zzacz;
        this.a.zzacz = this.a.zzzh ^ this.a.zzzx;
        this.a.zzacu = this.a.zzaaf & (this.a.zzacz ^ 0xFFFFFFFF);
        this.a.zzacz = this.a.zzaaf & (this.a.zzacz ^ 0xFFFFFFFF);
        this.a.zzads = this.a.zzzx & (this.a.zzzh ^ 0xFFFFFFFF);
        this.a.zzads ^= this.a.zzzh;
        this.a.zzaby = this.a.zzaac & (this.a.zzaak ^ 0xFFFFFFFF);
        this.a.zzaby ^= this.a.zzaek;
        this.a.zzaer ^= this.a.zzaby;
        this.a.zzaer = this.a.zzack & (this.a.zzaer ^ 0xFFFFFFFF);
        this.a.zzaby = this.a.zzaac & (this.a.zzaak ^ 0xFFFFFFFF);
        this.a.zzaby ^= this.a.zzze;
        this.a.zzaby &= (this.a.zzzm ^ 0xFFFFFFFF);
        this.a.zzaby ^= this.a.zzacn;
        this.a.zzaby &= this.a.zzack;
        this.a.zzacn = this.a.zzze & (this.a.zzaak ^ 0xFFFFFFFF);
        this.a.zzaek = this.a.zzaac & this.a.zzacn;
        this.a.zzaek ^= this.a.zzaak;
        this.a.zzaek |= this.a.zzzm;
        this.a.zzaem = this.a.zzacn ^ this.a.zzaac;
        this.a.zzacf = this.a.zzzm & this.a.zzaem;
        this.a.zzacf ^= this.a.zzadz;
        this.a.zzacf &= this.a.zzack;
        this.a.zzadz = this.a.zzaem & (this.a.zzzm ^ 0xFFFFFFFF);
        this.a.zzabx = this.a.zzaem ^ this.a.zzabx;
        this.a.zzaby ^= this.a.zzabx;
        this.a.zzaby &= (this.a.zzadd ^ 0xFFFFFFFF);
        this.a.zzacn = this.a.zzaac & this.a.zzacn;
        this.a.zzaek ^= this.a.zzacn;
        this.a.zzaek &= this.a.zzack;
        this.a.zzacn = this.a.zzaak ^ this.a.zzze;
        this.a.zzabx = this.a.zzaac & (this.a.zzacn ^ 0xFFFFFFFF);
        this.a.zzabx ^= this.a.zzaej;
        this.a.zzabx &= this.a.zzzm;
        this.a.zzabx ^= this.a.zzabv;
        this.a.zzabx = this.a.zzack & (this.a.zzabx ^ 0xFFFFFFFF);
        this.a.zzadz ^= this.a.zzacn;
        this.a.zzacf ^= this.a.zzadz;
        this.a.zzacf |= this.a.zzadd;
        this.a.zzadz = this.a.zzacn ^ this.a.zzzm;
        this.a.zzaer ^= this.a.zzadz;
        this.a.zzaby ^= this.a.zzaer;
        // zzaap is changed only here, so reads of zzaap near the top of a used the entry value and
        // every step after this uses the new one.
        this.a.zzaap ^= this.a.zzaby;
        this.a.zzaby = this.a.zzaap | this.a.zzaah;
        this.a.zzaby &= (this.a.zzaax ^ 0xFFFFFFFF);
        this.a.zzaer = this.a.zzaah & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzaey ^= this.a.zzaer;
        this.a.zzaey = this.a.zzabn & (this.a.zzaey ^ 0xFFFFFFFF);
        // zzaap | zzaah is recomputed because the earlier copy in zzaby was masked; zzadz and
        // zzaer then take identical products with zzaax.
        this.a.zzaer = this.a.zzaap | this.a.zzaah;
        this.a.zzaer ^= this.a.zzabp;
        this.a.zzadz = this.a.zzaer & this.a.zzaax;
        this.a.zzaer = this.a.zzaer & this.a.zzaax;
        this.a.zzabv = this.a.zzaap | this.a.zzaah;
        this.a.zzabv ^= this.a.zzaex;
        this.a.zzaej = this.a.zzaax & (this.a.zzabv ^ 0xFFFFFFFF);
        this.a.zzaei |= this.a.zzaap;
        this.a.zzaei ^= this.a.zzaah;
        // (zzabl & ~zzaap) ^ zzabl equals zzabl & zzaap, which is then masked separately by ~zzaah
        // and ~zzzz.
        this.a.zzaea = this.a.zzabl & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzaea ^= this.a.zzabl;
        this.a.zzafg = this.a.zzaea & (this.a.zzaah ^ 0xFFFFFFFF);
        this.a.zzacs = this.a.zzaea & (this.a.zzzz ^ 0xFFFFFFFF);
        this.a.zzabs = this.a.zzabp & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzabs ^= this.a.zzacv;
        this.a.zzaer ^= this.a.zzabs;
        this.a.zzaer = this.a.zzabn & (this.a.zzaer ^ 0xFFFFFFFF);
        // (zzaap | zzabl) ^ zzabl is zzaap & ~zzabl; zzaca and zzabs then receive the same AND
        // with zzaah.
        this.a.zzabs = this.a.zzaap | this.a.zzabl;
        this.a.zzabs ^= this.a.zzabl;
        this.a.zzaca = this.a.zzabs & this.a.zzaah;
        this.a.zzabs = this.a.zzabs & this.a.zzaah;
        this.a.zzabo = this.a.zzaap | this.a.zzaen;
        this.a.zzace = this.a.zzaax | this.a.zzabo;
        this.a.zzace ^= this.a.zzabv;
        this.a.zzaey ^= this.a.zzace;
        this.a.zzadz ^= this.a.zzabo;
        this.a.zzadz = this.a.zzabn & (this.a.zzadz ^ 0xFFFFFFFF);
        this.a.zzaen = this.a.zzaap | this.a.zzaen;
        this.a.zzaen ^= this.a.zzabp;
        this.a.zzaej ^= this.a.zzaen;
        this.a.zzabo = this.a.zzaah & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzabo ^= this.a.zzaeo;
        this.a.zzabo &= (this.a.zzaax ^ 0xFFFFFFFF);
        this.a.zzabo ^= this.a.zzaen;
        this.a.zzabo &= this.a.zzabn;
        this.a.zzace = this.a.zzacb & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzace ^= this.a.zzabf;
        this.a.zzaby ^= this.a.zzace;
        this.a.zzaer ^= this.a.zzaby;
        this.a.zzaby = this.a.zzacb & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzabv = this.a.zzaap | this.a.zzabl;
        this.a.zzabv = this.a.zzaah & (this.a.zzabv ^ 0xFFFFFFFF);
        this.a.zzabv |= this.a.zzzz;
        this.a.zzadw = this.a.zzaap | this.a.zzabp;
        this.a.zzabg = this.a.zzaap | this.a.zzacv;
        this.a.zzabg ^= this.a.zzaex;
        this.a.zzabg = this.a.zzaax & (this.a.zzabg ^ 0xFFFFFFFF);
        this.a.zzabg ^= this.a.zzadw;
        this.a.zzabo ^= this.a.zzabg;
        this.a.zzabp ^= this.a.zzaap;
        this.a.zzabp &= this.a.zzaax;
        // (zzaap | zzacv) ^ zzacv is zzaap & ~zzacv; zzabg is used both in zzabp and in zzadw
        // before reassignment.
        this.a.zzabg = this.a.zzaap | this.a.zzacv;
        this.a.zzabg ^= this.a.zzacv;
        this.a.zzabp ^= this.a.zzabg;
        this.a.zzabp &= this.a.zzabn;
        this.a.zzadw = this.a.zzabg & (this.a.zzaax ^ 0xFFFFFFFF);
        this.a.zzadw ^= this.a.zzaen;
        this.a.zzadz ^= this.a.zzadw;
        this.a.zzacb &= (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzacb ^= this.a.zzaex;
        this.a.zzaex = this.a.zzaax & (this.a.zzacb ^ 0xFFFFFFFF);
        this.a.zzaex ^= this.a.zzaei;
        this.a.zzaei = this.a.zzaap | this.a.zzabf;
        this.a.zzaei = this.a.zzaax & (this.a.zzaei ^ 0xFFFFFFFF);
        this.a.zzaei ^= this.a.zzace;
        this.a.zzabp ^= this.a.zzaei;
        this.a.zzaei = this.a.zzaap | this.a.zzabl;
        this.a.zzace = this.a.zzaax & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzace ^= this.a.zzaby;
        this.a.zzace = this.a.zzabn & (this.a.zzace ^ 0xFFFFFFFF);
        this.a.zzace ^= this.a.zzaex;
        this.a.zzaex = this.a.zzabl ^ this.a.zzaap;
        this.a.zzafg ^= this.a.zzaex;
        this.a.zzafg |= this.a.zzzz;
        this.a.zzacv ^= this.a.zzaap;
        this.a.zzacv &= this.a.zzaax;
        this.a.zzacv ^= this.a.zzabg;
        this.a.zzacv = this.a.zzabn & (this.a.zzacv ^ 0xFFFFFFFF);
        this.a.zzacv ^= this.a.zzaej;
        this.a.zzaej = this.a.zzaeo ^ this.a.zzaap;
        this.a.zzaej = this.a.zzaax & (this.a.zzaej ^ 0xFFFFFFFF);
        this.a.zzaej ^= this.a.zzacb;
        this.a.zzaej &= this.a.zzabn;
        this.a.zzaeo &= (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzaeo ^= this.a.zzaah;
        this.a.zzaeo = this.a.zzaax & (this.a.zzaeo ^ 0xFFFFFFFF);
        this.a.zzaej ^= this.a.zzaeo;
        this.a.zzaeo = this.a.zzabl & (this.a.zzaap ^ 0xFFFFFFFF);
        this.a.zzaeo = this.a.zzaah | this.a.zzaeo;
        this.a.zzaeo ^= this.a.zzaex;
        this.a.zzaeo |= this.a.zzzz;
        // These steps chain zzacm, zzabr, zzadl, zzaek and zzacf before zzacf is folded into
        // zzaat.
        this.a.zzacm = this.a.zzacn ^ this.a.zzacm;
        this.a.zzabr = this.a.zzacm ^ this.a.zzabr;
        this.a.zzadl = this.a.zzabr ^ this.a.zzadl;
        this.a.zzabr = this.a.zzzm & this.a.zzacn;
        this.a.zzabr ^= this.a.zzaem;
        this.a.zzaek = this.a.zzabr ^ this.a.zzaek;
        this.a.zzacf = this.a.zzaek ^ this.a.zzacf;
        // zzaat is changed only here; zzaeh still holds zzzh | zzabb from the zzzh section, so
        // zzacf and zzaek both become (zzzh | zzabb) & ~zzaat.
        this.a.zzaat ^= this.a.zzacf;
        this.a.zzacf = this.a.zzaeh & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzaek = this.a.zzaeh & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzaek ^= this.a.zzaff;
        this.a.zzabr = this.a.zzadt & this.a.zzaek;
        this.a.zzaem = this.a.zzadk & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzaem = this.a.zzadt & this.a.zzaem;
        this.a.zzacm = this.a.zzaeb & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzacm ^= this.a.zzafk;
        this.a.zzacm = this.a.zzaal & (this.a.zzacm ^ 0xFFFFFFFF);
        this.a.zzacb = this.a.zzaat | this.a.zzzh;
        this.a.zzacb ^= this.a.zzabb;
        this.a.zzacb = this.a.zzadt & this.a.zzacb;
        // zzzh & ~zzaat is recomputed into zzabg, zzaby, zzadw, zzadc and zzafk, each then taking
        // a different XOR or mask.
        this.a.zzabg = this.a.zzzh & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzabg ^= this.a.zzabb;
        this.a.zzaby = this.a.zzzh & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzaby ^= this.a.zzaeh;
        this.a.zzaby = this.a.zzadt & this.a.zzaby;
        this.a.zzadw = this.a.zzzh & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzadw ^= this.a.zzaff;
        this.a.zzaby ^= this.a.zzadw;
        this.a.zzaby = this.a.zzaal & (this.a.zzaby ^ 0xFFFFFFFF);
        this.a.zzadw = this.a.zzaat | this.a.zzadk;
        this.a.zzaen = this.a.zzadt & (this.a.zzadw ^ 0xFFFFFFFF);
        this.a.zzadc = this.a.zzaeb ^ this.a.zzaat;
        this.a.zzaem = this.a.zzadc ^ this.a.zzaem;
        this.a.zzadc = this.a.zzaeh & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzadc ^= this.a.zzzh;
        this.a.zzadc |= this.a.zzadt;
        this.a.zzadc ^= this.a.zzabg;
        // zzadq still holds zzzh ^ zzabb here, so zzael starts as zzzh ^ zzabb ^ zzaat.
        this.a.zzael = this.a.zzadq ^ this.a.zzaat;
        this.a.zzael &= this.a.zzadt;
        this.a.zzael ^= this.a.zzacf;
        this.a.zzael = this.a.zzaal & (this.a.zzael ^ 0xFFFFFFFF);
        this.a.zzael ^= this.a.zzadc;
        this.a.zzadc = this.a.zzaat | this.a.zzadq;
        this.a.zzadc &= this.a.zzadt;
        this.a.zzadc ^= this.a.zzaek;
        this.a.zzacm ^= this.a.zzadc;
        this.a.zzadc = this.a.zzzh & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzadc ^= this.a.zzadq;
        this.a.zzadc = this.a.zzadt & (this.a.zzadc ^ 0xFFFFFFFF);
        this.a.zzaeb &= (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzaeb ^= this.a.zzaeh;
        this.a.zzaeh = this.a.zzaat | this.a.zzzh;
        this.a.zzaeh ^= this.a.zzadk;
        this.a.zzaeh |= this.a.zzadt;
        this.a.zzaeh ^= this.a.zzadw;
        this.a.zzaeh &= this.a.zzaal;
        this.a.zzaeh ^= this.a.zzaem;
        this.a.zzaeh = this.a.zzaad & (this.a.zzaeh ^ 0xFFFFFFFF);
        this.a.zzaff = this.a.zzaat | this.a.zzaff;
        this.a.zzaff ^= this.a.zzadk;
        this.a.zzabr ^= this.a.zzaff;
        this.a.zzaff = this.a.zzafk ^ this.a.zzaat;
        this.a.zzaem = this.a.zzadt & this.a.zzaff;
        this.a.zzaem ^= this.a.zzabg;
        this.a.zzabg = this.a.zzaff ^ this.a.zzadt;
        this.a.zzaby ^= this.a.zzabg;
        this.a.zzaeh ^= this.a.zzaby;
        this.a.zzaeh ^= this.a.zzack;
        this.a.zzaff = this.a.zzadt & (this.a.zzaff ^ 0xFFFFFFFF);
        this.a.zzaff ^= this.a.zzaeb;
        this.a.zzaff &= this.a.zzaal;
        this.a.zzaff ^= this.a.zzafk;
        this.a.zzaff = this.a.zzaad & (this.a.zzaff ^ 0xFFFFFFFF);
        // (zzzh & ~zzaat) ^ zzzh is zzzh & zzaat.
        this.a.zzafk = this.a.zzzh & (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzafk ^= this.a.zzzh;
        this.a.zzadc ^= this.a.zzafk;
        this.a.zzadc = this.a.zzaal & (this.a.zzadc ^ 0xFFFFFFFF);
        this.a.zzadc ^= this.a.zzabr;
        this.a.zzaff ^= this.a.zzadc;
        // zzaaw is changed only here, after all its uses as a mask above, so none of those masks
        // see this update.
        this.a.zzaaw ^= this.a.zzaff;
        this.a.zzaff = this.a.zzaat | this.a.zzabb;
        this.a.zzaff ^= this.a.zzadk;
        this.a.zzacb ^= this.a.zzaff;
        this.a.zzacb = this.a.zzaal & (this.a.zzacb ^ 0xFFFFFFFF);
        this.a.zzacb ^= this.a.zzaem;
        this.a.zzacb &= this.a.zzaad;
        this.a.zzacb ^= this.a.zzael;
        // zzzi is changed only here and is not read again in a, so this new value only reaches the
        // state itself.
        this.a.zzzi ^= this.a.zzacb;
        this.a.zzacb = this.a.zzaat | this.a.zzzh;
        this.a.zzaen ^= this.a.zzacb;
        this.a.zzadq &= (this.a.zzaat ^ 0xFFFFFFFF);
        this.a.zzadq &= this.a.zzaal;
        this.a.zzadq ^= this.a.zzaen;
        this.a.zzadq &= this.a.zzaad;
        this.a.zzadq ^= this.a.zzacm;
        // zzzw is changed only here and not read within a.
        this.a.zzzw ^= this.a.zzadq;
        this.a.zzacn &= this.a.zzaac;
        this.a.zzacn ^= this.a.zzafd;
        this.a.zzadb ^= this.a.zzacn;
        this.a.zzadb |= this.a.zzadd;
        this.a.zzadb ^= this.a.zzadl;
        // zzaav is changed only here. The last steps leave zzadb as zzaav | zzaaf, zzacn as zzabd
        // & ~zzaav and zzafd as zzaav & ~zzabd.
        this.a.zzaav ^= this.a.zzadb;
        this.a.zzadb = this.a.zzaav | this.a.zzaaf;
        // zzabd | zzadb covers zzabd, zzaav and zzaaf; the XOR with zzaaf then clears zzaaf's bits
        // from that union.
        this.a.zzadl = this.a.zzabd | this.a.zzadb;
        this.a.zzadl ^= this.a.zzaaf;
        this.a.zzacn = this.a.zzabd | this.a.zzaav;
        this.a.zzacn ^= this.a.zzaav;
        this.a.zzafd = this.a.zzaav & (this.a.zzabd ^ 0xFFFFFFFF);
    }
}
