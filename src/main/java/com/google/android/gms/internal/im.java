/*
 * Runs a fixed, branch-free sequence of bitwise AND, OR, XOR and complement steps over the fields
 * of one zzca object, which the constructor stores and method a reads and overwrites in place.
 * Each statement reads fields of that object and assigns exactly one field, so inputs, scratch
 * values and results all share the same fields and the order of statements defines the
 * computation. A recurring form builds a term from several fields and then XORs it into a field
 * such as zzabb, zzaaf, zzabc or zzzh; later statements read that updated field. Many fields are
 * read as inputs first and only afterwards reused as temporaries, so moving a statement can
 * silently change which value later steps see. Nothing is returned; the effect is the changed
 * state.
 */
package com.google.android.gms.internal;

/**
 * Keeps a single reference to the zzca object it works on and no other data, so all of its effect
 * lands in that object; each call of a starts from whatever values the fields hold at that moment,
 * including those left by an earlier call.
 */
final class im implements ik {
    /**
     * Set once by the constructor and not reassigned anywhere in this class; every statement of a
     * goes through it, so a null value here surfaces as a NullPointerException on the very first
     * assignment of a.
     */
    private zzca a;

    /**
     * Stores the reference as given, without checks or copying, so changes made by a are visible
     * through any other reference to the same zcca object; a null argument is accepted here and
     * only fails later, inside a.
     */
    im(zzca state) {
        super();
        this.a = state;
    }

    @Override
    public final void a(byte[] first, byte[] second) {
        // zzadj takes the bits set in both zzaaz and zzaaj, and the next line takes the zzaaj bits
        // where zzaaz is clear; with zzaaz = 1100 and zzaaj = 1010 these give zzadj = 1000 and
        // zzacp = 0010.
        this.a.zzadj = this.a.zzaaz & this.a.zzaaj;
        this.a.zzacp = (this.a.zzaaz ^ -1) & this.a.zzaaj;
        // Masking zzaaj with the complement of zzacp removes exactly the bits zzacp took, so zzabs
        // equals zzaaz & zzaaj at this point: in the example, ~0010 & 1010 = 1000, the same as
        // zzadj. These four values are read again only after zzaar has been updated further down.
        this.a.zzabs = (this.a.zzacp ^ -1) & this.a.zzaaj;
        this.a.zzacg = this.a.zzaaj | this.a.zzaaz;
        // Starts an XOR chain: zzzq enters zzacz, the new zzacz enters zzacr, and the new zzacr
        // enters zzabz, so a single flipped bit of zzzq flips the same bit in all three fields.
        this.a.zzacz = this.a.zzzq ^ this.a.zzacz;
        this.a.zzacr = this.a.zzacz ^ this.a.zzacr;
        this.a.zzabz = this.a.zzacr ^ this.a.zzabz;
        // The chained zzabz is cut down to the bits clear in zzzi, offset by zzabp and folded into
        // zzabb; with zzabz = 0110, zzzi = 0011 and zzabp = 0001 this gives 0110 & 1100 = 0100,
        // then 0101, which is XORed into zzabb.
        this.a.zzabz = this.a.zzabz & (this.a.zzzi ^ -1);
        this.a.zzabz = this.a.zzabp ^ this.a.zzabz;
        this.a.zzabb = this.a.zzabb ^ this.a.zzabz;
        // A second chain starts from the zzacz updated above and runs through zzacl, zzaeh and
        // zzaby into zzaaf; it must come after the first chain, since it reads zzacz only after
        // zzzq has been folded in.
        this.a.zzacl = this.a.zzacz ^ this.a.zzacl;
        this.a.zzaeh = this.a.zzacl ^ this.a.zzaeh;
        this.a.zzaby = this.a.zzaeh ^ this.a.zzaby;
        this.a.zzaaf = this.a.zzaaf ^ this.a.zzaby;
        // zzaby is overwritten straight after its chained value reached zzaaf, so that value
        // survives only in zzaaf; from here on zzaby holds the zzaaf bits that are clear in zzabd.
        this.a.zzaby = (this.a.zzabd ^ -1) & this.a.zzaaf;
        // Begins a group of selections keyed on zzzp: zzacc, zzacq, zzaea, zzacf, zzaeb and zzaem
        // are each masked by zzzp or its complement, XORed with a partner field and, for some,
        // gated again by zzaan. zzzp must still hold its entry value here, because it is later
        // reused as a temporary.
        this.a.zzacc = (this.a.zzacc ^ -1) & this.a.zzzp;
        this.a.zzacc = this.a.zzacq ^ this.a.zzacc;
        // zzacq was read into zzacc on the previous line before being replaced here; swapping the
        // two lines would feed this new value into zzacc instead.
        this.a.zzacq = this.a.zzaek & (this.a.zzzp ^ -1);
        this.a.zzacq = this.a.zzacf ^ this.a.zzacq;
        this.a.zzacq = this.a.zzaan & this.a.zzacq;
        this.a.zzaea = (this.a.zzaea ^ -1) & this.a.zzzp;
        this.a.zzaea = this.a.zzaef ^ this.a.zzaea;
        // zzacf is read by the zzacq step above before this line replaces it, so that step sees
        // the old zzacf while the zzaeb combination below sees the rebuilt one.
        this.a.zzacf = this.a.zzacf & this.a.zzzp;
        this.a.zzacf = this.a.zzacb ^ this.a.zzacf;
        this.a.zzacf = this.a.zzaan & this.a.zzacf;
        this.a.zzaeb = this.a.zzaeb & this.a.zzzp;
        this.a.zzaeb = this.a.zzach ^ this.a.zzaeb;
        this.a.zzacf = this.a.zzaeb ^ this.a.zzacf;
        // Both the OR and the AND of the combined zzacf with zzabj are kept, in zzaeb and zzacf;
        // the OR must be taken first because the very next line overwrites zzacf with the AND.
        this.a.zzaeb = this.a.zzacf | this.a.zzabj;
        this.a.zzacf = this.a.zzacf & this.a.zzabj;
        this.a.zzaem = (this.a.zzaem ^ -1) & this.a.zzzp;
        this.a.zzaem = this.a.zzael ^ this.a.zzaem;
        this.a.zzacq = this.a.zzacq ^ this.a.zzaem;
        // zzaem is rebuilt from the bits of zzzp not in zzaei, XORed with zzadz and kept only
        // where zzaan is clear, then XORed with zzacc; it is used twice, once here through zzacc
        // into zzabc and again later, masked by zzabj, to update zzabm.
        this.a.zzaem = (this.a.zzaei ^ -1) & this.a.zzzp;
        this.a.zzaem = this.a.zzadz ^ this.a.zzaem;
        this.a.zzaem = this.a.zzaan & (this.a.zzaem ^ -1);
        this.a.zzaem = this.a.zzacc ^ this.a.zzaem;
        // Combines zzaem with the bits clear in zzabj and with zzacq, and folds the result into
        // zzabc; every following reference to zzabc uses this updated value.
        this.a.zzacc = (this.a.zzabj ^ -1) & this.a.zzaem;
        this.a.zzacc = this.a.zzacq ^ this.a.zzacc;
        this.a.zzabc = this.a.zzacc ^ this.a.zzabc;
        // Both the XOR and the OR of the new zzabc with zzzi are taken into zzacc in turn; the XOR
        // is folded into zzacm first, since the OR on the line after replaces it.
        this.a.zzacc = this.a.zzabc ^ this.a.zzzi;
        this.a.zzacm = this.a.zzacc ^ this.a.zzacm;
        this.a.zzacc = this.a.zzabc | this.a.zzzi;
        // A three-step select: keep the zzaau bits clear in zzacc, keep the zzaae bits clear in
        // that result, then XOR with zzabu. With zzacc = 1100, zzaau = 1010, zzaae = 0110 and
        // zzabu = 0001 the steps give 0010, 0100 and finally 0101.
        this.a.zzadz = (this.a.zzacc ^ -1) & this.a.zzaau;
        this.a.zzadz = this.a.zzaae & (this.a.zzadz ^ -1);
        this.a.zzadz = this.a.zzabu ^ this.a.zzadz;
        this.a.zzael = this.a.zzaau ^ this.a.zzabc;
        // zzach holds the zzzi bits where zzabc is clear; it feeds zzacb, zzabw, zzaef and zzaeh
        // before being narrowed to its overlap with zzaau two lines later.
        this.a.zzach = (this.a.zzabc ^ -1) & this.a.zzzi;
        this.a.zzacb = (this.a.zzaae ^ -1) & this.a.zzach;
        this.a.zzacb = this.a.zzabk & this.a.zzacb;
        this.a.zzabw = this.a.zzabw ^ this.a.zzach;
        this.a.zzaef = this.a.zzach & this.a.zzaau;
        this.a.zzaeh = this.a.zzaau & (this.a.zzach ^ -1);
        this.a.zzadr = this.a.zzadr ^ this.a.zzaeh;
        this.a.zzadr = this.a.zzabk & (this.a.zzadr ^ -1);
        this.a.zzadr = this.a.zzadz ^ this.a.zzadr;
        // zzadz and zzach both receive the overlap of zzach and zzaau, since AND is
        // order-independent; zzadz is overwritten on the next lines while zzach keeps the value
        // for later use.
        this.a.zzadz = this.a.zzach & this.a.zzaau;
        this.a.zzach = this.a.zzaau & this.a.zzach;
        this.a.zzaeh = this.a.zzabc & this.a.zzzi;
        this.a.zzadz = this.a.zzaeh ^ this.a.zzadz;
        this.a.zzadz = (this.a.zzaae ^ -1) & this.a.zzadz;
        this.a.zzacl = this.a.zzaau & this.a.zzaeh;
        this.a.zzacl = this.a.zzacc ^ this.a.zzacl;
        this.a.zzacl = this.a.zzaae | this.a.zzacl;
        this.a.zzacl = this.a.zzabu ^ this.a.zzacl;
        this.a.zzaeh = this.a.zzaau & this.a.zzaeh;
        this.a.zzaeh = this.a.zzabc ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzaae | this.a.zzaeh;
        this.a.zzaeh = this.a.zzaeg ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzabk & (this.a.zzaeh ^ -1);
        this.a.zzadg = this.a.zzabc ^ this.a.zzadg;
        this.a.zzaeg = this.a.zzadg & (this.a.zzaae ^ -1);
        this.a.zzaeg = this.a.zzabk & this.a.zzaeg;
        this.a.zzabu = this.a.zzadg & (this.a.zzaae ^ -1);
        // zzacc is the zzabc bits clear in zzzi, so OR-ing it with zzzi equals zzzi | zzabc: with
        // zzzi = 0011 and zzabc = 0101, zzacc = 0100 and zzacz = 0111.
        this.a.zzacc = this.a.zzabc & (this.a.zzzi ^ -1);
        this.a.zzacz = this.a.zzzi | this.a.zzacc;
        this.a.zzaef = this.a.zzacz ^ this.a.zzaef;
        this.a.zzabu = this.a.zzaef ^ this.a.zzabu;
        this.a.zzabu = this.a.zzabk & this.a.zzabu;
        this.a.zzabu = this.a.zzacl ^ this.a.zzabu;
        this.a.zzacl = this.a.zzacz & (this.a.zzaae ^ -1);
        this.a.zzacl = this.a.zzael ^ this.a.zzacl;
        this.a.zzaeh = this.a.zzacl ^ this.a.zzaeh;
        this.a.zzacd = this.a.zzacz ^ this.a.zzacd;
        this.a.zzacd = this.a.zzabk & (this.a.zzacd ^ -1);
        this.a.zzacd = this.a.zzabw ^ this.a.zzacd;
        // Gating by zzaam appears here and in the zzacb, zzacs and zzaeg branches below; each
        // branch is built from zzabc, zzzi, zzaau, zzaae and zzabk and ends folded into one of
        // zzzh, zzzt, zzzf or zzzz.
        this.a.zzacd = this.a.zzaam & (this.a.zzacd ^ -1);
        this.a.zzacz = this.a.zzaau & this.a.zzacz;
        this.a.zzacz = this.a.zzaae & this.a.zzacz;
        this.a.zzacz = this.a.zzael ^ this.a.zzacz;
        this.a.zzacb = this.a.zzacz ^ this.a.zzacb;
        this.a.zzacb = this.a.zzaam & this.a.zzacb;
        this.a.zzacb = this.a.zzadr ^ this.a.zzacb;
        // Folds the zzacb result into zzzh; the following lines then derive a fixed set of
        // combinations of the new zzzh with zzabb and zzaaf that are read much later, once zzaat
        // has been updated.
        this.a.zzzh = this.a.zzacb ^ this.a.zzzh;
        // With zzzh = 1100 and zzabb = 1010 these lines give zzacb = 0010, zzadr = 1110, zzacz =
        // 0010 (the same bits as zzacb, since removing zzzh from the union leaves only zzabb's own
        // bits), zzael = 0110, zzabw = 1000 and zzacl = 0100.
        this.a.zzacb = this.a.zzabb & (this.a.zzzh ^ -1);
        this.a.zzadr = this.a.zzzh | this.a.zzabb;
        this.a.zzacz = this.a.zzadr & (this.a.zzzh ^ -1);
        this.a.zzael = this.a.zzabb ^ this.a.zzzh;
        this.a.zzabw = this.a.zzabb & this.a.zzzh;
        this.a.zzacl = (this.a.zzabw ^ -1) & this.a.zzzh;
        // zzaef and zzabp both hold the zzaaf bits outside zzzh, and zzabz their union; only zzabz
        // is later combined with further zzaaf terms.
        this.a.zzaef = this.a.zzaaf & (this.a.zzzh ^ -1);
        this.a.zzabz = this.a.zzzh | this.a.zzaaf;
        this.a.zzabp = this.a.zzaaf & (this.a.zzzh ^ -1);
        // The zzacr, zzadz and zzacs steps combine values built from zzabc and zzaau, gate them by
        // the complement of zzaam and add zzaeh; the result is then XORed into zzzt.
        this.a.zzacr = this.a.zzaau & (this.a.zzacc ^ -1);
        this.a.zzadz = this.a.zzacr ^ this.a.zzadz;
        this.a.zzacs = this.a.zzadz ^ this.a.zzacs;
        this.a.zzacs = this.a.zzaam & (this.a.zzacs ^ -1);
        this.a.zzacs = this.a.zzaeh ^ this.a.zzacs;
        this.a.zzzt = this.a.zzacs ^ this.a.zzzt;
        this.a.zzach = this.a.zzacc ^ this.a.zzach;
        this.a.zzach = this.a.zzaae & this.a.zzach;
        this.a.zzach = this.a.zzadg ^ this.a.zzach;
        this.a.zzaeg = this.a.zzach ^ this.a.zzaeg;
        this.a.zzaeg = this.a.zzaam & (this.a.zzaeg ^ -1);
        this.a.zzaeg = this.a.zzabu ^ this.a.zzaeg;
        // After zzzf is updated, zzaeg and zzabu both take the zzzf bits where zzaal is clear and
        // zzach the bits where it is set; with zzaal = 0110 and zzzf = 1011 these are 1001 and
        // 0010, which together make up zzzf.
        this.a.zzzf = this.a.zzaeg ^ this.a.zzzf;
        this.a.zzaeg = (this.a.zzaal ^ -1) & this.a.zzzf;
        this.a.zzabu = (this.a.zzaal ^ -1) & this.a.zzzf;
        this.a.zzach = this.a.zzaal & this.a.zzzf;
        this.a.zzadg = this.a.zzaau & this.a.zzacc;
        this.a.zzadg = this.a.zzacc ^ this.a.zzadg;
        this.a.zzadg = this.a.zzaae & this.a.zzadg;
        this.a.zzadg = this.a.zzabk & (this.a.zzadg ^ -1);
        this.a.zzadg = this.a.zzacm ^ this.a.zzadg;
        this.a.zzacd = this.a.zzadg ^ this.a.zzacd;
        // Folds the branch built from zzadg and zzacd into zzzz; every later use of zzzz, such as
        // the masks in the zzaap family below, sees this updated value.
        this.a.zzzz = this.a.zzacd ^ this.a.zzzz;
        this.a.zzaem = this.a.zzabj & (this.a.zzaem ^ -1);
        this.a.zzaem = this.a.zzacq ^ this.a.zzaem;
        // Folds the zzabj-masked zzaem into zzabm; the block that follows builds many terms from
        // the new zzabm with zzabe, zzaao, zzaag and zzzc and feeds them into zzaah, zzaad, zzabj,
        // zzaar, zzabl, zzzn and zzzl.
        this.a.zzabm = this.a.zzaem ^ this.a.zzabm;
        this.a.zzaem = this.a.zzaao & this.a.zzabm;
        this.a.zzacq = this.a.zzabe & (this.a.zzabm ^ -1);
        this.a.zzacd = this.a.zzaao & this.a.zzacq;
        this.a.zzacd = this.a.zzacd & (this.a.zzaag ^ -1);
        this.a.zzaej = this.a.zzaej & (this.a.zzabm ^ -1);
        this.a.zzaej = this.a.zzace ^ this.a.zzaej;
        this.a.zzadu = this.a.zzadu & this.a.zzabm;
        this.a.zzadu = this.a.zzace ^ this.a.zzadu;
        // zzace holds the XOR of zzabe and the new zzabm; three fields then copy its overlap with
        // zzaao before line-level reuse turns zzace into the zzaao-complement term, so those
        // copies must be taken first.
        this.a.zzace = this.a.zzabe ^ this.a.zzabm;
        this.a.zzadd = this.a.zzace ^ this.a.zzadd;
        this.a.zzadg = this.a.zzaag & (this.a.zzadd ^ -1);
        this.a.zzacm = this.a.zzaao & this.a.zzace;
        this.a.zzacc = this.a.zzaao & this.a.zzace;
        this.a.zzacs = this.a.zzaao & this.a.zzace;
        this.a.zzacs = this.a.zzacq ^ this.a.zzacs;
        this.a.zzacs = this.a.zzacs & this.a.zzaag;
        this.a.zzacs = this.a.zzacw ^ this.a.zzacs;
        this.a.zzacs = this.a.zzzc & (this.a.zzacs ^ -1);
        // Replaces zzace with its complement masked by zzaao and XORed with zzabe; the three
        // identical zzaao & zzace values above captured the earlier zzace and are not affected by
        // this change.
        this.a.zzace = this.a.zzaao & (this.a.zzace ^ -1);
        this.a.zzace = this.a.zzabe ^ this.a.zzace;
        this.a.zzadg = this.a.zzace ^ this.a.zzadg;
        this.a.zzacw = this.a.zzaao & (this.a.zzabm ^ -1);
        this.a.zzacw = this.a.zzabm ^ this.a.zzacw;
        this.a.zzaci = this.a.zzabm & (this.a.zzaci ^ -1);
        this.a.zzaci = this.a.zzacj ^ this.a.zzaci;
        this.a.zzact = this.a.zzabm & (this.a.zzact ^ -1);
        this.a.zzact = this.a.zzacn ^ this.a.zzact;
        this.a.zzact = this.a.zzact & this.a.zzzc;
        this.a.zzact = this.a.zzadu ^ this.a.zzact;
        // Folds the zzact branch into zzaah and, a few lines below, the zzadi branch into zzaad;
        // zzaad is then immediately OR-ed with zzacl and with zzaal to form zzadi and zzaej.
        this.a.zzaah = this.a.zzact ^ this.a.zzaah;
        this.a.zzadi = this.a.zzadi & (this.a.zzabm ^ -1);
        this.a.zzadi = this.a.zzacn ^ this.a.zzadi;
        this.a.zzadi = this.a.zzadi & this.a.zzzc;
        this.a.zzadi = this.a.zzaej ^ this.a.zzadi;
        this.a.zzaad = this.a.zzadi ^ this.a.zzaad;
        this.a.zzadi = this.a.zzaad | this.a.zzacl;
        this.a.zzaej = this.a.zzaad | this.a.zzaal;
        // zzacn is the union of zzabm and zzabe; several later steps mask it, for instance
        // removing zzabm from it to get the zzabe bits outside zzabm.
        this.a.zzacn = this.a.zzabm | this.a.zzabe;
        this.a.zzadb = this.a.zzacn ^ this.a.zzadb;
        this.a.zzack = this.a.zzadb ^ this.a.zzack;
        this.a.zzacd = this.a.zzadb ^ this.a.zzacd;
        this.a.zzacd = this.a.zzzc & this.a.zzacd;
        this.a.zzadb = this.a.zzaao & this.a.zzacn;
        this.a.zzadb = this.a.zzacq ^ this.a.zzadb;
        this.a.zzact = this.a.zzadb & this.a.zzaag;
        this.a.zzacm = this.a.zzacn ^ this.a.zzacm;
        this.a.zzacm = this.a.zzaag & (this.a.zzacm ^ -1);
        this.a.zzacm = this.a.zzace ^ this.a.zzacm;
        this.a.zzacm = this.a.zzzc & (this.a.zzacm ^ -1);
        this.a.zzacm = this.a.zzadg ^ this.a.zzacm;
        this.a.zzacm = (this.a.zzaaw ^ -1) & this.a.zzacm;
        // Removing zzabm from zzacn leaves zzabe & ~zzabm: with zzabm = 1100 and zzabe = 1010,
        // zzacn = 1110 and zzadg = 0010.
        this.a.zzadg = (this.a.zzabm ^ -1) & this.a.zzacn;
        this.a.zzadu = this.a.zzaao & (this.a.zzadg ^ -1);
        this.a.zzadu = this.a.zzaag & (this.a.zzadu ^ -1);
        this.a.zzacj = this.a.zzaao & (this.a.zzadg ^ -1);
        this.a.zzacj = this.a.zzacq ^ this.a.zzacj;
        this.a.zzacj = this.a.zzacj & (this.a.zzaag ^ -1);
        this.a.zzacj = this.a.zzadb ^ this.a.zzacj;
        this.a.zzacj = this.a.zzzc & (this.a.zzacj ^ -1);
        this.a.zzabv = this.a.zzadg ^ this.a.zzabv;
        this.a.zzabv = this.a.zzaag | this.a.zzabv;
        this.a.zzabv = this.a.zzadd ^ this.a.zzabv;
        // zzadd holds zzabm bits absent from zzabe; zzadb and zzadd both keep its overlap with
        // zzaao, and only zzadd is carried on through the zzaag and zzzc masks into zzabv and the
        // zzacm total.
        this.a.zzadd = this.a.zzabm & (this.a.zzabe ^ -1);
        this.a.zzadb = this.a.zzaao & this.a.zzadd;
        this.a.zzadd = this.a.zzaao & this.a.zzadd;
        this.a.zzadd = this.a.zzadg ^ this.a.zzadd;
        this.a.zzadd = this.a.zzaag & (this.a.zzadd ^ -1);
        this.a.zzadd = this.a.zzace ^ this.a.zzadd;
        this.a.zzadd = this.a.zzzc & this.a.zzadd;
        this.a.zzadd = this.a.zzabv ^ this.a.zzadd;
        this.a.zzacm = this.a.zzadd ^ this.a.zzacm;
        // Folds zzacm into zzabj; the earlier reads of zzabj, which built zzaeb, zzacf, zzacc and
        // zzaem, saw the old value, while every read from here on sees the new one.
        this.a.zzabj = this.a.zzacm ^ this.a.zzabj;
        this.a.zzaec = this.a.zzabm & (this.a.zzaec ^ -1);
        this.a.zzaec = this.a.zzadh ^ this.a.zzaec;
        this.a.zzaec = this.a.zzzc & (this.a.zzaec ^ -1);
        this.a.zzaec = this.a.zzaci ^ this.a.zzaec;
        // Adds zzzp to zzaec while zzzp still holds its entry value; zzzp is overwritten later, so
        // this line must stay ahead of that reuse.
        this.a.zzaec = this.a.zzaec ^ this.a.zzzp;
        this.a.zzabt = this.a.zzabt & this.a.zzabm;
        this.a.zzabt = this.a.zzabq ^ this.a.zzabt;
        this.a.zzabt = this.a.zzzc & (this.a.zzabt ^ -1);
        this.a.zzabq = this.a.zzaao & this.a.zzabm;
        this.a.zzado = this.a.zzabm & (this.a.zzado ^ -1);
        this.a.zzado = this.a.zzadm ^ this.a.zzado;
        this.a.zzabt = this.a.zzado ^ this.a.zzabt;
        // Folds the zzabt branch into zzaar; the run that follows combines the new zzaar with
        // zzaaz, zzaaj, zzaca, zzaee and the four values taken at the start of the method.
        this.a.zzaar = this.a.zzabt ^ this.a.zzaar;
        this.a.zzabt = this.a.zzaar | this.a.zzaca;
        this.a.zzabt = this.a.zzaaz ^ this.a.zzabt;
        this.a.zzacg = this.a.zzaar | this.a.zzacg;
        this.a.zzacg = this.a.zzaee ^ this.a.zzacg;
        this.a.zzado = (this.a.zzaar ^ -1) & this.a.zzaaj;
        this.a.zzado = this.a.zzadj ^ this.a.zzado;
        this.a.zzadm = this.a.zzaar | this.a.zzacp;
        this.a.zzadm = this.a.zzaee ^ this.a.zzadm;
        this.a.zzaci = (this.a.zzaar ^ -1) & this.a.zzaee;
        this.a.zzaci = this.a.zzabs ^ this.a.zzaci;
        // XORing zzaaz with zzaar | zzaaz leaves zzaar & ~zzaaz: with zzaar = 1100 and zzaaz =
        // 1010 the union is 1110 and the result 0100.
        this.a.zzabs = this.a.zzaar | this.a.zzaaz;
        this.a.zzabs = this.a.zzaaz ^ this.a.zzabs;
        this.a.zzadh = (this.a.zzaar ^ -1) & this.a.zzaca;
        this.a.zzacm = this.a.zzaar ^ this.a.zzaee;
        this.a.zzadd = (this.a.zzaar ^ -1) & this.a.zzaaz;
        this.a.zzadd = this.a.zzadj ^ this.a.zzadd;
        this.a.zzadj = (this.a.zzaar ^ -1) & this.a.zzacp;
        this.a.zzabv = (this.a.zzaar ^ -1) & this.a.zzaaj;
        this.a.zzace = this.a.zzaar | this.a.zzaee;
        // The mirror case: XORing zzaaz with its bits outside zzaar leaves zzaaz & zzaar, so with
        // the same inputs zzadg becomes 0010 and then 1000.
        this.a.zzadg = (this.a.zzaar ^ -1) & this.a.zzaaz;
        this.a.zzadg = this.a.zzaaz ^ this.a.zzadg;
        // zzaca and zzaee are read several times above before being overwritten on this and the
        // following lines; moving these reassignments earlier would change zzabt, zzadh, zzacg,
        // zzadm, zzaci, zzacm and zzace.
        this.a.zzaca = (this.a.zzaar ^ -1) & this.a.zzaca;
        this.a.zzaca = this.a.zzaee ^ this.a.zzaca;
        this.a.zzaee = (this.a.zzaar ^ -1) & this.a.zzaaj;
        this.a.zzaee = this.a.zzaaz ^ this.a.zzaee;
        this.a.zzacq = (this.a.zzaar ^ -1) & this.a.zzaaz;
        this.a.zzaeh = this.a.zzaar | this.a.zzaaj;
        // zzadz is the overlap of zzabe and zzabm and zzacr the zzabm bits outside zzabe; both
        // feed the zzaag-, zzzc- and zzaaw-gated terms that end in zzabl, zzzn and zzzl.
        this.a.zzadz = this.a.zzabe & this.a.zzabm;
        this.a.zzacr = this.a.zzabm & (this.a.zzadz ^ -1);
        this.a.zzady = this.a.zzacr ^ this.a.zzady;
        this.a.zzady = this.a.zzaag & (this.a.zzady ^ -1);
        this.a.zzady = this.a.zzaem ^ this.a.zzady;
        this.a.zzady = this.a.zzzc & this.a.zzady;
        this.a.zzadb = this.a.zzacr ^ this.a.zzadb;
        this.a.zzadu = this.a.zzadb ^ this.a.zzadu;
        this.a.zzadu = this.a.zzzc & (this.a.zzadu ^ -1);
        this.a.zzadb = this.a.zzadz & this.a.zzaag;
        this.a.zzadb = this.a.zzacc ^ this.a.zzadb;
        this.a.zzadb = this.a.zzzc & this.a.zzadb;
        this.a.zzadb = this.a.zzack ^ this.a.zzadb;
        this.a.zzadb = this.a.zzaaw | this.a.zzadb;
        this.a.zzabq = this.a.zzadz ^ this.a.zzabq;
        this.a.zzabq = this.a.zzaag | this.a.zzabq;
        this.a.zzack = this.a.zzadz ^ this.a.zzaao;
        this.a.zzabq = this.a.zzack ^ this.a.zzabq;
        this.a.zzacs = this.a.zzabq ^ this.a.zzacs;
        this.a.zzacs = this.a.zzaaw | this.a.zzacs;
        this.a.zzack = this.a.zzack ^ this.a.zzaag;
        this.a.zzacd = this.a.zzack ^ this.a.zzacd;
        this.a.zzadb = this.a.zzacd ^ this.a.zzadb;
        // Folds the combined zzadb term into zzabl, which the zzzj and zzaap families below read
        // as a mask.
        this.a.zzabl = this.a.zzadb ^ this.a.zzabl;
        this.a.zzadb = this.a.zzadz & (this.a.zzaag ^ -1);
        this.a.zzadz = this.a.zzaao & this.a.zzadz;
        this.a.zzadz = this.a.zzacn ^ this.a.zzadz;
        this.a.zzadb = this.a.zzadz ^ this.a.zzadb;
        this.a.zzacj = this.a.zzadb ^ this.a.zzacj;
        this.a.zzacs = this.a.zzacj ^ this.a.zzacs;
        this.a.zzzn = this.a.zzacs ^ this.a.zzzn;
        this.a.zzact = this.a.zzadz ^ this.a.zzact;
        this.a.zzadu = this.a.zzact ^ this.a.zzadu;
        this.a.zzact = this.a.zzaag & (this.a.zzabm ^ -1);
        this.a.zzact = this.a.zzacw ^ this.a.zzact;
        this.a.zzady = this.a.zzact ^ this.a.zzady;
        this.a.zzady = (this.a.zzaaw ^ -1) & this.a.zzady;
        this.a.zzady = this.a.zzadu ^ this.a.zzady;
        // After zzzl is updated, zzady and zzact both hold zzzt | zzzl and zzadu the zzzl bits
        // outside zzzt; zzady and zzadu are read again only after zzzd has been updated near the
        // end.
        this.a.zzzl = this.a.zzady ^ this.a.zzzl;
        this.a.zzady = this.a.zzzt | this.a.zzzl;
        this.a.zzadu = (this.a.zzzt ^ -1) & this.a.zzzl;
        this.a.zzact = this.a.zzzt | this.a.zzzl;
        // This is the last read of zzzp's entry value; the zzaek chain here completes the zzacf
        // term that updates zzaak.
        this.a.zzaek = this.a.zzzp & this.a.zzaek;
        this.a.zzaek = this.a.zzaei ^ this.a.zzaek;
        this.a.zzaek = this.a.zzaan & (this.a.zzaek ^ -1);
        this.a.zzaek = this.a.zzaea ^ this.a.zzaek;
        this.a.zzacf = this.a.zzaek ^ this.a.zzacf;
        this.a.zzaak = this.a.zzacf ^ this.a.zzaak;
        this.a.zzacf = this.a.zzaak ^ this.a.zzzm;
        this.a.zzaea = this.a.zzabg & this.a.zzacf;
        this.a.zzaei = this.a.zzacf | this.a.zzze;
        // zzzp is reused as scratch: the zzabg bits outside zzacf, XORed with zzacf, give zzacf |
        // zzabg, then limited to bits clear in zzze. With zzacf = 1100, zzabg = 1010 and zzze =
        // 0100: 0010, 1110, then 1010.
        this.a.zzzp = this.a.zzabg & (this.a.zzacf ^ -1);
        this.a.zzzp = this.a.zzacf ^ this.a.zzzp;
        this.a.zzzp = this.a.zzzp & (this.a.zzze ^ -1);
        this.a.zzacw = this.a.zzabg & this.a.zzacf;
        this.a.zzacw = this.a.zzzm ^ this.a.zzacw;
        this.a.zzacw = this.a.zzacw & this.a.zzaac;
        // zzacf is turned into zzacf ^ zzabg only after the zzaea, zzaei, zzzp and zzacw terms
        // above read its earlier value.
        this.a.zzacf = this.a.zzacf ^ this.a.zzabg;
        this.a.zzadz = this.a.zzzm & (this.a.zzaak ^ -1);
        this.a.zzacs = this.a.zzabg & this.a.zzadz;
        this.a.zzacs = this.a.zzzm ^ this.a.zzacs;
        this.a.zzacs = this.a.zzze | this.a.zzacs;
        this.a.zzacj = this.a.zzabg & this.a.zzadz;
        this.a.zzacj = this.a.zzacj & (this.a.zzze ^ -1);
        this.a.zzaea = this.a.zzadz ^ this.a.zzaea;
        this.a.zzaea = this.a.zzaea & (this.a.zzze ^ -1);
        this.a.zzadz = this.a.zzaak & (this.a.zzzm ^ -1);
        this.a.zzadb = this.a.zzabg & this.a.zzadz;
        this.a.zzacn = this.a.zzze & this.a.zzadb;
        this.a.zzacn = this.a.zzadb ^ this.a.zzacn;
        this.a.zzacn = this.a.zzaac & (this.a.zzacn ^ -1);
        this.a.zzacj = this.a.zzadb ^ this.a.zzacj;
        this.a.zzacj = this.a.zzacj & this.a.zzaac;
        this.a.zzacd = this.a.zzabg & this.a.zzadz;
        this.a.zzadz = this.a.zzabg & this.a.zzadz;
        this.a.zzack = this.a.zzabg & (this.a.zzaak ^ -1);
        this.a.zzabq = this.a.zzaak | this.a.zzzm;
        this.a.zzacc = this.a.zzabg & this.a.zzabq;
        this.a.zzacs = this.a.zzacc ^ this.a.zzacs;
        this.a.zzacc = this.a.zzabg & (this.a.zzabq ^ -1);
        this.a.zzacr = this.a.zzze | this.a.zzacc;
        this.a.zzacr = this.a.zzacf ^ this.a.zzacr;
        this.a.zzacj = this.a.zzacr ^ this.a.zzacj;
        this.a.zzacr = this.a.zzabq & (this.a.zzzm ^ -1);
        this.a.zzacd = this.a.zzacr ^ this.a.zzacd;
        this.a.zzaea = this.a.zzacd ^ this.a.zzaea;
        this.a.zzaea = this.a.zzaac & (this.a.zzaea ^ -1);
        this.a.zzaea = this.a.zzacs ^ this.a.zzaea;
        this.a.zzack = this.a.zzacr ^ this.a.zzack;
        this.a.zzack = this.a.zzze & (this.a.zzack ^ -1);
        // A masked update: zzaeq keeps its bits that are set in zzaak, XORs with zzaeo and is
        // folded into zzzx; with zzaak = 1100, zzaeq = 1010 and zzaeo = 0011 the folded term is
        // 1011.
        this.a.zzaeq = this.a.zzaak & this.a.zzaeq;
        this.a.zzaeq = this.a.zzaeo ^ this.a.zzaeq;
        this.a.zzzx = this.a.zzaeq ^ this.a.zzzx;
        // Builds a family of combinations of the new zzzx with zzaaf and zzzh, such as zzzx
        // outside zzaaf, their XOR and their union, each optionally masked by the complement of
        // zzzh.
        this.a.zzaeq = this.a.zzzx & (this.a.zzaaf ^ -1);
        this.a.zzaeo = this.a.zzaeq & (this.a.zzzh ^ -1);
        this.a.zzaeq = this.a.zzaeq ^ this.a.zzzh;
        this.a.zzacs = this.a.zzaaf & this.a.zzzx;
        this.a.zzacd = this.a.zzzx & (this.a.zzacs ^ -1);
        this.a.zzaef = this.a.zzacd ^ this.a.zzaef;
        this.a.zzacd = this.a.zzacs ^ this.a.zzzh;
        this.a.zzaem = this.a.zzacs & (this.a.zzzh ^ -1);
        this.a.zzaem = this.a.zzacs ^ this.a.zzaem;
        this.a.zzacs = this.a.zzzh | this.a.zzzx;
        this.a.zzacs = this.a.zzaaf ^ this.a.zzacs;
        this.a.zzadq = this.a.zzaaf & (this.a.zzzx ^ -1);
        this.a.zzaeo = this.a.zzadq ^ this.a.zzaeo;
        this.a.zzadq = this.a.zzzx & (this.a.zzzh ^ -1);
        this.a.zzadq = this.a.zzzx ^ this.a.zzadq;
        this.a.zzadf = this.a.zzaaf ^ this.a.zzzx;
        this.a.zzadn = this.a.zzadf & (this.a.zzzh ^ -1);
        this.a.zzadl = this.a.zzzx | this.a.zzaaf;
        this.a.zzabz = this.a.zzadl ^ this.a.zzabz;
        this.a.zzadp = this.a.zzadl & (this.a.zzzh ^ -1);
        this.a.zzadp = this.a.zzzx ^ this.a.zzadp;
        this.a.zzadn = this.a.zzadl ^ this.a.zzadn;
        this.a.zzadl = this.a.zzzh | this.a.zzzx;
        this.a.zzaed = this.a.zzzh | this.a.zzzx;
        this.a.zzaed = this.a.zzadf ^ this.a.zzaed;
        this.a.zzadf = this.a.zzabg & (this.a.zzaak ^ -1);
        this.a.zzadf = this.a.zzaak ^ this.a.zzadf;
        this.a.zzack = this.a.zzadf ^ this.a.zzack;
        this.a.zzadk = this.a.zzze & this.a.zzadf;
        this.a.zzadk = this.a.zzadf ^ this.a.zzadk;
        this.a.zzadf = this.a.zzadf | this.a.zzze;
        this.a.zzadf = this.a.zzacc ^ this.a.zzadf;
        this.a.zzadf = this.a.zzaac & (this.a.zzadf ^ -1);
        this.a.zzadf = this.a.zzack ^ this.a.zzadf;
        // The assembled zzadf term is gated by zzzu and offset by zzaea before being folded into
        // zzaab; zzzu still holds its entry value here.
        this.a.zzadf = this.a.zzzu & this.a.zzadf;
        this.a.zzadf = this.a.zzaea ^ this.a.zzadf;
        this.a.zzaab = this.a.zzadf ^ this.a.zzaab;
        this.a.zzact = this.a.zzaab | this.a.zzact;
        this.a.zzabr = this.a.zzaak & (this.a.zzabr ^ -1);
        this.a.zzabr = this.a.zzadx ^ this.a.zzabr;
        // Folds the zzabr chain into zzzj; the lines that follow pair the new zzzj with zzaaf,
        // zzabd and zzabl, and zzadf and zzaea both get zzabd | zzzj.
        this.a.zzzj = this.a.zzabr ^ this.a.zzzj;
        this.a.zzabr = this.a.zzaaf & this.a.zzzj;
        this.a.zzadx = this.a.zzabr & (this.a.zzabd ^ -1);
        this.a.zzadx = this.a.zzabr ^ this.a.zzadx;
        this.a.zzabr = this.a.zzabl & this.a.zzzj;
        this.a.zzadf = this.a.zzabd | this.a.zzzj;
        this.a.zzaea = this.a.zzabd | this.a.zzzj;
        this.a.zzack = this.a.zzaaf & (this.a.zzzj ^ -1);
        this.a.zzadf = this.a.zzack ^ this.a.zzadf;
        this.a.zzack = this.a.zzaaf & this.a.zzzj;
        this.a.zzacc = this.a.zzzj & (this.a.zzabd ^ -1);
        this.a.zzaen = this.a.zzabg & (this.a.zzaak ^ -1);
        this.a.zzacy = this.a.zzze & (this.a.zzaen ^ -1);
        this.a.zzacy = this.a.zzaak ^ this.a.zzacy;
        this.a.zzacy = this.a.zzaac & this.a.zzacy;
        this.a.zzacy = this.a.zzadk ^ this.a.zzacy;
        this.a.zzacy = this.a.zzzu & (this.a.zzacy ^ -1);
        this.a.zzaen = this.a.zzaen & (this.a.zzze ^ -1);
        this.a.zzaen = this.a.zzadb ^ this.a.zzaen;
        this.a.zzaen = this.a.zzaac & (this.a.zzaen ^ -1);
        this.a.zzaen = this.a.zzzp ^ this.a.zzaen;
        this.a.zzaen = this.a.zzzu & this.a.zzaen;
        this.a.zzaen = this.a.zzacj ^ this.a.zzaen;
        // Folds the zzaen branch into zzaap; the long family after it combines zzaap with zzzj,
        // zzabl, zzabf, zzabn and zzzz, and most of these terms are read only after zzzr is
        // updated further down.
        this.a.zzaap = this.a.zzaen ^ this.a.zzaap;
        this.a.zzaen = this.a.zzabf ^ this.a.zzaap;
        this.a.zzacj = this.a.zzaen & (this.a.zzabn ^ -1);
        this.a.zzzp = this.a.zzabl & this.a.zzaap;
        // zzadb is the XOR of zzzj and zzaap and zzadk adds zzabl to it, so zzadk is the three-way
        // XOR of those fields.
        this.a.zzadb = this.a.zzzj ^ this.a.zzaap;
        this.a.zzadk = this.a.zzadb ^ this.a.zzabl;
        this.a.zzacx = this.a.zzabl & (this.a.zzadb ^ -1);
        this.a.zzacx = this.a.zzzj ^ this.a.zzacx;
        this.a.zzads = this.a.zzaap | this.a.zzabf;
        this.a.zzaer = this.a.zzabn | this.a.zzaap;
        this.a.zzaep = this.a.zzaap & (this.a.zzzj ^ -1);
        this.a.zzzp = this.a.zzaep ^ this.a.zzzp;
        this.a.zzada = this.a.zzabl & this.a.zzaep;
        this.a.zzada = this.a.zzaap ^ this.a.zzada;
        this.a.zzade = this.a.zzabl & (this.a.zzaep ^ -1);
        this.a.zzade = this.a.zzzj ^ this.a.zzade;
        this.a.zzade = this.a.zzzz & this.a.zzade;
        this.a.zzaes = this.a.zzaap & (this.a.zzaep ^ -1);
        // zzaet is the overlap of zzzj, zzaap and zzabl; it is read again only after zzzr is
        // updated, which masks it by the complement of zzzr.
        this.a.zzaet = this.a.zzzj & this.a.zzaap;
        this.a.zzaet = this.a.zzabl & this.a.zzaet;
        this.a.zzaeu = this.a.zzzj & (this.a.zzaap ^ -1);
        this.a.zzaev = this.a.zzabl & (this.a.zzaeu ^ -1);
        this.a.zzaev = this.a.zzadb ^ this.a.zzaev;
        this.a.zzaew = this.a.zzabl & (this.a.zzaeu ^ -1);
        this.a.zzaex = this.a.zzaap | this.a.zzaeu;
        this.a.zzaey = this.a.zzabl & this.a.zzaex;
        this.a.zzaex = this.a.zzabl & this.a.zzaex;
        this.a.zzaex = this.a.zzaep ^ this.a.zzaex;
        this.a.zzaex = this.a.zzzz & this.a.zzaex;
        this.a.zzaez = this.a.zzabl & this.a.zzaeu;
        this.a.zzaez = (this.a.zzaez ^ -1) & this.a.zzzz;
        this.a.zzafa = this.a.zzabl & this.a.zzaeu;
        this.a.zzafa = this.a.zzaeu ^ this.a.zzafa;
        this.a.zzafa = (this.a.zzafa ^ -1) & this.a.zzzz;
        this.a.zzafb = this.a.zzabl & (this.a.zzaeu ^ -1);
        this.a.zzafb = this.a.zzaeu ^ this.a.zzafb;
        this.a.zzafc = this.a.zzabl & this.a.zzaeu;
        this.a.zzafc = this.a.zzadb ^ this.a.zzafc;
        this.a.zzadb = this.a.zzabl & this.a.zzaeu;
        this.a.zzadb = this.a.zzaes ^ this.a.zzadb;
        this.a.zzaes = this.a.zzabl & this.a.zzaap;
        this.a.zzaes = this.a.zzaap ^ this.a.zzaes;
        this.a.zzaes = this.a.zzzz & this.a.zzaes;
        this.a.zzafd = this.a.zzzj | this.a.zzaap;
        this.a.zzaew = this.a.zzafd ^ this.a.zzaew;
        this.a.zzafd = this.a.zzabl & (this.a.zzafd ^ -1);
        this.a.zzafd = this.a.zzaap ^ this.a.zzafd;
        this.a.zzabx = this.a.zzabx & this.a.zzaak;
        this.a.zzabx = this.a.zzacu ^ this.a.zzabx;
        // Folds zzabx into zzabh; what follows splits the new zzabh against zzaal, zzaad and zzzf
        // into many partial terms that end up in zzaam, zzzc and zzzq.
        this.a.zzabh = this.a.zzabx ^ this.a.zzabh;
        this.a.zzace = this.a.zzabh | this.a.zzace;
        this.a.zzace = this.a.zzaca ^ this.a.zzace;
        this.a.zzabx = this.a.zzabh & (this.a.zzaal ^ -1);
        this.a.zzacu = this.a.zzabx & (this.a.zzaad ^ -1);
        this.a.zzacu = this.a.zzabx ^ this.a.zzacu;
        this.a.zzafe = this.a.zzacu | this.a.zzzf;
        this.a.zzabx = this.a.zzaad | this.a.zzabx;
        this.a.zzabx = this.a.zzabh ^ this.a.zzabx;
        this.a.zzabx = (this.a.zzabx ^ -1) & this.a.zzzf;
        this.a.zzacq = this.a.zzabh & (this.a.zzacq ^ -1);
        this.a.zzacq = this.a.zzabt ^ this.a.zzacq;
        this.a.zzacq = this.a.zzzf & this.a.zzacq;
        this.a.zzabs = this.a.zzabh & (this.a.zzabs ^ -1);
        this.a.zzabs = this.a.zzaca ^ this.a.zzabs;
        this.a.zzacq = this.a.zzabs ^ this.a.zzacq;
        this.a.zzabt = this.a.zzabh & (this.a.zzaaz ^ -1);
        this.a.zzabt = this.a.zzadm ^ this.a.zzabt;
        this.a.zzabt = this.a.zzabt ^ this.a.zzzf;
        this.a.zzaff = this.a.zzaeh & (this.a.zzabh ^ -1);
        this.a.zzaff = this.a.zzacm ^ this.a.zzaff;
        this.a.zzaeh = this.a.zzabh & this.a.zzaeh;
        this.a.zzaeh = this.a.zzadh ^ this.a.zzaeh;
        this.a.zzado = this.a.zzado & this.a.zzabh;
        this.a.zzado = this.a.zzacp ^ this.a.zzado;
        this.a.zzado = this.a.zzzf | this.a.zzado;
        this.a.zzado = this.a.zzaff ^ this.a.zzado;
        this.a.zzacm = this.a.zzabh & this.a.zzacm;
        this.a.zzacm = this.a.zzadj ^ this.a.zzacm;
        this.a.zzacm = this.a.zzacm & (this.a.zzzf ^ -1);
        this.a.zzadj = this.a.zzabh | this.a.zzzf;
        this.a.zzadj = this.a.zzacu ^ this.a.zzadj;
        this.a.zzaee = this.a.zzaee & this.a.zzabh;
        this.a.zzaee = this.a.zzzf | this.a.zzaee;
        this.a.zzaee = this.a.zzaeh ^ this.a.zzaee;
        this.a.zzaee = this.a.zzaab | this.a.zzaee;
        this.a.zzaee = this.a.zzacq ^ this.a.zzaee;
        // Folds the zzaee branch into zzaam; zzaee is immediately reused to hold the overlap of
        // zzaal and zzabh.
        this.a.zzaam = this.a.zzaee ^ this.a.zzaam;
        this.a.zzaee = this.a.zzaal & this.a.zzabh;
        this.a.zzacq = this.a.zzaee & (this.a.zzaad ^ -1);
        this.a.zzaeh = this.a.zzaee & (this.a.zzaad ^ -1);
        this.a.zzaff = this.a.zzaee & (this.a.zzaad ^ -1);
        this.a.zzaff = this.a.zzaff & (this.a.zzzf ^ -1);
        this.a.zzaff = this.a.zzacu ^ this.a.zzaff;
        this.a.zzacu = this.a.zzaee & (this.a.zzaad ^ -1);
        this.a.zzacp = this.a.zzabh ^ this.a.zzaal;
        this.a.zzacq = this.a.zzacp ^ this.a.zzacq;
        this.a.zzacq = this.a.zzzf & this.a.zzacq;
        this.a.zzafg = this.a.zzacp & (this.a.zzaad ^ -1);
        this.a.zzafh = this.a.zzacp ^ this.a.zzaad;
        this.a.zzabx = this.a.zzafh ^ this.a.zzabx;
        this.a.zzafh = this.a.zzadg & this.a.zzabh;
        this.a.zzafh = this.a.zzadh ^ this.a.zzafh;
        this.a.zzadg = this.a.zzadg & this.a.zzabh;
        this.a.zzadg = this.a.zzacg ^ this.a.zzadg;
        this.a.zzadg = this.a.zzadg | this.a.zzzf;
        this.a.zzadg = this.a.zzafh ^ this.a.zzadg;
        this.a.zzadg = this.a.zzadg & (this.a.zzaab ^ -1);
        this.a.zzafh = this.a.zzaal & (this.a.zzabh ^ -1);
        this.a.zzacg = this.a.zzaal & (this.a.zzafh ^ -1);
        this.a.zzaej = this.a.zzacg ^ this.a.zzaej;
        this.a.zzaeh = this.a.zzacg ^ this.a.zzaeh;
        this.a.zzadh = this.a.zzzf & (this.a.zzaeh ^ -1);
        this.a.zzaeg = this.a.zzaeh ^ this.a.zzaeg;
        this.a.zzaeh = this.a.zzaad | this.a.zzacg;
        this.a.zzaeh = this.a.zzacp ^ this.a.zzaeh;
        this.a.zzacq = this.a.zzaeh ^ this.a.zzacq;
        this.a.zzaeh = this.a.zzaad | this.a.zzacg;
        this.a.zzaeh = this.a.zzaal ^ this.a.zzaeh;
        this.a.zzaeh = this.a.zzzf & (this.a.zzaeh ^ -1);
        this.a.zzaeh = this.a.zzaej ^ this.a.zzaeh;
        this.a.zzacg = this.a.zzaad | this.a.zzacg;
        this.a.zzacg = this.a.zzaee ^ this.a.zzacg;
        this.a.zzach = this.a.zzacg ^ this.a.zzach;
        this.a.zzaee = this.a.zzafh & (this.a.zzaad ^ -1);
        this.a.zzaee = this.a.zzaal ^ this.a.zzaee;
        this.a.zzaej = this.a.zzzf | this.a.zzaee;
        this.a.zzaej = this.a.zzaal ^ this.a.zzaej;
        this.a.zzaee = this.a.zzzf & this.a.zzaee;
        this.a.zzafi = this.a.zzafh ^ this.a.zzaad;
        this.a.zzabu = this.a.zzafi ^ this.a.zzabu;
        this.a.zzafi = this.a.zzaad | this.a.zzafh;
        this.a.zzafi = this.a.zzacp ^ this.a.zzafi;
        this.a.zzacp = this.a.zzzf & this.a.zzafi;
        this.a.zzacp = this.a.zzzn | this.a.zzacp;
        this.a.zzaee = this.a.zzafi ^ this.a.zzaee;
        this.a.zzaci = this.a.zzabh | this.a.zzaci;
        this.a.zzaci = this.a.zzadm ^ this.a.zzaci;
        this.a.zzaci = this.a.zzaci & (this.a.zzzf ^ -1);
        this.a.zzaci = this.a.zzabs ^ this.a.zzaci;
        this.a.zzadg = this.a.zzaci ^ this.a.zzadg;
        // Folds the zzadg branch into zzzc; the zzabe update near the end masks with the
        // complement of this new zzzc.
        this.a.zzzc = this.a.zzadg ^ this.a.zzzc;
        this.a.zzadg = this.a.zzaad | this.a.zzabh;
        this.a.zzadg = this.a.zzafh ^ this.a.zzadg;
        this.a.zzafh = this.a.zzabh | this.a.zzaal;
        this.a.zzacu = this.a.zzafh ^ this.a.zzacu;
        this.a.zzadh = this.a.zzacu ^ this.a.zzadh;
        this.a.zzafe = this.a.zzafh ^ this.a.zzafe;
        this.a.zzafg = this.a.zzafh ^ this.a.zzafg;
        this.a.zzafg = this.a.zzzf & (this.a.zzafg ^ -1);
        this.a.zzafg = this.a.zzacg ^ this.a.zzafg;
        this.a.zzafh = this.a.zzzf & (this.a.zzafh ^ -1);
        this.a.zzafh = this.a.zzadg ^ this.a.zzafh;
        this.a.zzabv = this.a.zzabv & this.a.zzabh;
        this.a.zzacm = this.a.zzabv ^ this.a.zzacm;
        this.a.zzacm = this.a.zzaab | this.a.zzacm;
        this.a.zzacm = this.a.zzabt ^ this.a.zzacm;
        // Folds zzacm into zzzq, the field that started the first XOR chain, so the next call of a
        // reads this updated zzzq.
        this.a.zzzq = this.a.zzacm ^ this.a.zzzq;
        this.a.zzadd = this.a.zzadd & (this.a.zzabh ^ -1);
        this.a.zzadd = this.a.zzaca ^ this.a.zzadd;
        this.a.zzadd = this.a.zzadd & (this.a.zzzf ^ -1);
        this.a.zzadd = this.a.zzace ^ this.a.zzadd;
        this.a.zzadd = this.a.zzadd & (this.a.zzaab ^ -1);
        this.a.zzadd = this.a.zzado ^ this.a.zzadd;
        // Adds zzzu to zzadd while zzzu still holds its entry value; zzzu is reused as a temporary
        // a few lines down.
        this.a.zzadd = this.a.zzadd ^ this.a.zzzu;
        this.a.zzado = this.a.zzzm & this.a.zzaak;
        this.a.zzace = this.a.zzzm & (this.a.zzado ^ -1);
        this.a.zzace = this.a.zzabg & (this.a.zzace ^ -1);
        this.a.zzace = this.a.zzacr ^ this.a.zzace;
        this.a.zzace = this.a.zzze & (this.a.zzace ^ -1);
        this.a.zzace = this.a.zzaac & (this.a.zzace ^ -1);
        this.a.zzadz = this.a.zzado ^ this.a.zzadz;
        this.a.zzadz = this.a.zzze | this.a.zzadz;
        this.a.zzadz = this.a.zzaak ^ this.a.zzadz;
        this.a.zzacw = this.a.zzadz ^ this.a.zzacw;
        this.a.zzacw = this.a.zzzu & (this.a.zzacw ^ -1);
        // From here zzzu is scratch, holding the complement of zzado masked by zzabg, then further
        // masked by zzze; every read of its earlier value is above this line.
        this.a.zzzu = this.a.zzabg & (this.a.zzado ^ -1);
        this.a.zzzu = this.a.zzze & (this.a.zzzu ^ -1);
        this.a.zzzu = this.a.zzacf ^ this.a.zzzu;
        this.a.zzace = this.a.zzzu ^ this.a.zzace;
        this.a.zzacy = this.a.zzace ^ this.a.zzacy;
        // Folds the zzacy result into zzaav; the following block pairs zzaav with zzzj, zzaaf and
        // zzabd, and zzadg is set to zzaav ^ zzzj for several of those terms.
        this.a.zzaav = this.a.zzacy ^ this.a.zzaav;
        this.a.zzacy = this.a.zzzj & (this.a.zzaav ^ -1);
        this.a.zzace = this.a.zzaaf & this.a.zzacy;
        this.a.zzzu = this.a.zzaaf & (this.a.zzacy ^ -1);
        this.a.zzzu = this.a.zzzu & (this.a.zzabd ^ -1);
        this.a.zzacf = this.a.zzaaf & this.a.zzacy;
        this.a.zzaby = this.a.zzacf ^ this.a.zzaby;
        this.a.zzadz = this.a.zzzj & (this.a.zzacy ^ -1);
        this.a.zzacr = this.a.zzaaf & (this.a.zzadz ^ -1);
        this.a.zzacc = this.a.zzadz ^ this.a.zzacc;
        this.a.zzaca = this.a.zzabd | this.a.zzadz;
        this.a.zzaca = this.a.zzadz ^ this.a.zzaca;
        this.a.zzacm = this.a.zzadz & (this.a.zzabd ^ -1);
        this.a.zzadz = this.a.zzaaf & (this.a.zzadz ^ -1);
        this.a.zzabt = this.a.zzaaf & (this.a.zzacy ^ -1);
        this.a.zzack = this.a.zzacy ^ this.a.zzack;
        this.a.zzabv = this.a.zzack & (this.a.zzabd ^ -1);
        this.a.zzadg = this.a.zzaav ^ this.a.zzzj;
        this.a.zzadz = this.a.zzadg ^ this.a.zzadz;
        this.a.zzacm = this.a.zzadz ^ this.a.zzacm;
        this.a.zzadz = this.a.zzaaf & (this.a.zzadg ^ -1);
        this.a.zzacg = this.a.zzaaf & this.a.zzaav;
        this.a.zzacg = this.a.zzadg ^ this.a.zzacg;
        this.a.zzacg = this.a.zzacg ^ this.a.zzabd;
        this.a.zzacu = this.a.zzaav & this.a.zzzj;
        this.a.zzaci = this.a.zzaaf & this.a.zzacu;
        this.a.zzacr = this.a.zzacu ^ this.a.zzacr;
        this.a.zzacr = this.a.zzacr & (this.a.zzabd ^ -1);
        this.a.zzacr = this.a.zzacf ^ this.a.zzacr;
        this.a.zzacu = this.a.zzaaf & this.a.zzacu;
        this.a.zzacf = this.a.zzzj | this.a.zzaav;
        this.a.zzace = this.a.zzacf ^ this.a.zzace;
        this.a.zzaci = this.a.zzacf ^ this.a.zzaci;
        this.a.zzaci = this.a.zzabd & (this.a.zzaci ^ -1);
        this.a.zzaci = this.a.zzack ^ this.a.zzaci;
        this.a.zzack = this.a.zzaaf & (this.a.zzacf ^ -1);
        this.a.zzabs = this.a.zzaav & (this.a.zzzj ^ -1);
        this.a.zzadm = this.a.zzaaf & this.a.zzabs;
        this.a.zzadm = this.a.zzadg ^ this.a.zzadm;
        this.a.zzzu = this.a.zzadm ^ this.a.zzzu;
        this.a.zzadm = this.a.zzaaf & this.a.zzabs;
        this.a.zzadm = this.a.zzacf ^ this.a.zzadm;
        this.a.zzadm = this.a.zzabd & (this.a.zzadm ^ -1);
        this.a.zzacf = this.a.zzzj | this.a.zzabs;
        this.a.zzadz = this.a.zzacf ^ this.a.zzadz;
        this.a.zzabv = this.a.zzadz ^ this.a.zzabv;
        this.a.zzack = this.a.zzacf ^ this.a.zzack;
        this.a.zzadz = this.a.zzack & (this.a.zzabd ^ -1);
        this.a.zzadz = this.a.zzace ^ this.a.zzadz;
        this.a.zzadm = this.a.zzack ^ this.a.zzadm;
        this.a.zzabt = this.a.zzacf ^ this.a.zzabt;
        this.a.zzabt = this.a.zzabt & (this.a.zzabd ^ -1);
        this.a.zzabt = this.a.zzacu ^ this.a.zzabt;
        this.a.zzabs = this.a.zzaaf & (this.a.zzabs ^ -1);
        this.a.zzabs = this.a.zzacy ^ this.a.zzabs;
        this.a.zzaea = this.a.zzabs ^ this.a.zzaea;
        this.a.zzado = this.a.zzabg & (this.a.zzado ^ -1);
        this.a.zzado = this.a.zzabq ^ this.a.zzado;
        this.a.zzaei = this.a.zzado ^ this.a.zzaei;
        this.a.zzacn = this.a.zzaei ^ this.a.zzacn;
        this.a.zzacw = this.a.zzacn ^ this.a.zzacw;
        // Folds zzacw into zzaat; the terms built right after combine zzaat with the zzzh and
        // zzabb combinations made earlier, such as zzacb, zzadr, zzael and zzabw.
        this.a.zzaat = this.a.zzacw ^ this.a.zzaat;
        this.a.zzacw = this.a.zzaat & this.a.zzacb;
        this.a.zzacw = this.a.zzaad | this.a.zzacw;
        this.a.zzacn = this.a.zzaat & this.a.zzacb;
        this.a.zzacn = this.a.zzacl ^ this.a.zzacn;
        this.a.zzaei = this.a.zzaat & (this.a.zzadr ^ -1);
        this.a.zzaei = this.a.zzaei & (this.a.zzaad ^ -1);
        this.a.zzado = this.a.zzaat & this.a.zzzh;
        this.a.zzado = this.a.zzabb ^ this.a.zzado;
        this.a.zzado = this.a.zzado & (this.a.zzaad ^ -1);
        this.a.zzabq = this.a.zzaat & (this.a.zzabw ^ -1);
        this.a.zzabq = this.a.zzzh ^ this.a.zzabq;
        this.a.zzacy = this.a.zzaat & this.a.zzael;
        this.a.zzacy = this.a.zzacy & (this.a.zzaad ^ -1);
        this.a.zzacy = this.a.zzacn ^ this.a.zzacy;
        this.a.zzacy = this.a.zzacy | this.a.zzaal;
        this.a.zzacn = this.a.zzaat & this.a.zzael;
        this.a.zzacn = this.a.zzacl ^ this.a.zzacn;
        this.a.zzacn = this.a.zzaad & (this.a.zzacn ^ -1);
        this.a.zzabw = this.a.zzaat & (this.a.zzabw ^ -1);
        this.a.zzabw = this.a.zzacb ^ this.a.zzabw;
        this.a.zzacu = this.a.zzaat & (this.a.zzael ^ -1);
        this.a.zzacz = this.a.zzaat & (this.a.zzacz ^ -1);
        this.a.zzacz = this.a.zzzh ^ this.a.zzacz;
        this.a.zzacz = this.a.zzaad | this.a.zzacz;
        this.a.zzacz = this.a.zzabb ^ this.a.zzacz;
        this.a.zzacz = this.a.zzacz & (this.a.zzaal ^ -1);
        this.a.zzacf = this.a.zzaat & this.a.zzzh;
        this.a.zzacf = this.a.zzadr ^ this.a.zzacf;
        this.a.zzack = this.a.zzaad & (this.a.zzacf ^ -1);
        this.a.zzacf = this.a.zzaad & this.a.zzacf;
        this.a.zzacl = this.a.zzacl ^ this.a.zzaat;
        this.a.zzacf = this.a.zzacl ^ this.a.zzacf;
        this.a.zzace = this.a.zzacl & (this.a.zzaad ^ -1);
        this.a.zzadg = this.a.zzaad | this.a.zzacl;
        this.a.zzadg = this.a.zzabq ^ this.a.zzadg;
        this.a.zzabq = this.a.zzaat & this.a.zzadr;
        this.a.zzafi = this.a.zzabq & (this.a.zzaad ^ -1);
        this.a.zzafi = this.a.zzacu ^ this.a.zzafi;
        this.a.zzafi = this.a.zzabj | this.a.zzafi;
        this.a.zzabq = this.a.zzabq & (this.a.zzaad ^ -1);
        this.a.zzabq = this.a.zzabb ^ this.a.zzabq;
        this.a.zzabq = this.a.zzabq & (this.a.zzaal ^ -1);
        this.a.zzadr = this.a.zzaat & this.a.zzadr;
        this.a.zzadr = this.a.zzacb ^ this.a.zzadr;
        this.a.zzacb = this.a.zzadr & (this.a.zzaad ^ -1);
        this.a.zzacb = this.a.zzacl ^ this.a.zzacb;
        this.a.zzabq = this.a.zzacb ^ this.a.zzabq;
        this.a.zzacw = this.a.zzadr ^ this.a.zzacw;
        this.a.zzacy = this.a.zzacw ^ this.a.zzacy;
        this.a.zzafi = this.a.zzacy ^ this.a.zzafi;
        // After zzzw is updated, zzafi and zzacw both take the zzaam bits outside zzzw and zzacy
        // the overlap, for use once zzaae is updated.
        this.a.zzzw = this.a.zzafi ^ this.a.zzzw;
        this.a.zzafi = this.a.zzaam & (this.a.zzzw ^ -1);
        this.a.zzacy = this.a.zzaam & this.a.zzzw;
        this.a.zzacw = this.a.zzaam & (this.a.zzzw ^ -1);
        this.a.zzacn = this.a.zzadr ^ this.a.zzacn;
        this.a.zzacn = this.a.zzaal | this.a.zzacn;
        this.a.zzacn = this.a.zzacf ^ this.a.zzacn;
        this.a.zzacf = this.a.zzaat & this.a.zzabb;
        this.a.zzacf = this.a.zzzh ^ this.a.zzacf;
        this.a.zzadi = this.a.zzacf ^ this.a.zzadi;
        this.a.zzacz = this.a.zzadi ^ this.a.zzacz;
        this.a.zzadi = this.a.zzael ^ this.a.zzaat;
        this.a.zzack = this.a.zzadi ^ this.a.zzack;
        this.a.zzack = this.a.zzack & (this.a.zzaal ^ -1);
        this.a.zzack = this.a.zzaei ^ this.a.zzack;
        this.a.zzack = this.a.zzack | this.a.zzabj;
        this.a.zzack = this.a.zzabq ^ this.a.zzack;
        this.a.zzack = this.a.zzack ^ this.a.zzabg;
        this.a.zzado = this.a.zzadi ^ this.a.zzado;
        this.a.zzado = this.a.zzado | this.a.zzaal;
        this.a.zzado = this.a.zzadg ^ this.a.zzado;
        this.a.zzado = this.a.zzado & (this.a.zzabj ^ -1);
        this.a.zzado = this.a.zzacn ^ this.a.zzado;
        // Folds zzado into zzzi; reads of zzzi above saw the old value and those below see the new
        // one.
        this.a.zzzi = this.a.zzado ^ this.a.zzzi;
        this.a.zzado = this.a.zzaat & (this.a.zzzh ^ -1);
        this.a.zzado = this.a.zzael ^ this.a.zzado;
        this.a.zzace = this.a.zzado ^ this.a.zzace;
        this.a.zzace = this.a.zzace | this.a.zzaal;
        this.a.zzace = this.a.zzabw ^ this.a.zzace;
        this.a.zzace = this.a.zzace | this.a.zzabj;
        this.a.zzace = this.a.zzacz ^ this.a.zzace;
        this.a.zzaaw = this.a.zzace ^ this.a.zzaaw;
        this.a.zzadt = this.a.zzaak & (this.a.zzadt ^ -1);
        this.a.zzadt = this.a.zzadv ^ this.a.zzadt;
        this.a.zzaax = this.a.zzadt ^ this.a.zzaax;
        this.a.zzaeb = this.a.zzaek ^ this.a.zzaeb;
        this.a.zzaay = this.a.zzaeb ^ this.a.zzaay;
        // After zzaay is updated, zzaeb is its XOR with zzaaq; the block then derives masked
        // selections of zzaeb, zzaai, zzze and zzaaa that end in zzzv.
        this.a.zzaeb = this.a.zzaaq ^ this.a.zzaay;
        this.a.zzaek = this.a.zzaai & this.a.zzaeb;
        this.a.zzaek = this.a.zzze & this.a.zzaek;
        this.a.zzaek = this.a.zzaco ^ this.a.zzaek;
        this.a.zzadt = this.a.zzaai & this.a.zzaeb;
        this.a.zzadv = this.a.zzaeb ^ this.a.zzaai;
        this.a.zzabo = this.a.zzadv ^ this.a.zzabo;
        this.a.zzadv = this.a.zzze & (this.a.zzadv ^ -1);
        this.a.zzadv = this.a.zzacv ^ this.a.zzadv;
        this.a.zzadv = this.a.zzadv & (this.a.zzaaa ^ -1);
        this.a.zzadv = this.a.zzaay ^ this.a.zzadv;
        this.a.zzadv = this.a.zzadv & (this.a.zzabg ^ -1);
        this.a.zzadw = this.a.zzaay ^ this.a.zzadw;
        this.a.zzace = this.a.zzze & (this.a.zzadw ^ -1);
        this.a.zzace = this.a.zzaco ^ this.a.zzace;
        this.a.zzace = this.a.zzace & (this.a.zzaaa ^ -1);
        this.a.zzadw = this.a.zzze & this.a.zzadw;
        this.a.zzaco = this.a.zzaai & (this.a.zzaay ^ -1);
        this.a.zzacz = this.a.zzaaq | this.a.zzaay;
        this.a.zzabw = this.a.zzaai & (this.a.zzacz ^ -1);
        this.a.zzabw = this.a.zzaay ^ this.a.zzabw;
        this.a.zzaco = this.a.zzacz ^ this.a.zzaco;
        this.a.zzaco = this.a.zzze & (this.a.zzaco ^ -1);
        this.a.zzacz = this.a.zzaai & (this.a.zzacz ^ -1);
        this.a.zzacz = this.a.zzaeb ^ this.a.zzacz;
        this.a.zzacz = this.a.zzacz & (this.a.zzze ^ -1);
        this.a.zzado = this.a.zzaay & (this.a.zzaaq ^ -1);
        this.a.zzael = this.a.zzaay & (this.a.zzado ^ -1);
        this.a.zzacn = this.a.zzaai & (this.a.zzado ^ -1);
        this.a.zzacn = this.a.zzaaq ^ this.a.zzacn;
        this.a.zzacn = this.a.zzze & (this.a.zzacn ^ -1);
        this.a.zzacn = this.a.zzabw ^ this.a.zzacn;
        this.a.zzacn = this.a.zzacn & (this.a.zzaaa ^ -1);
        this.a.zzabw = this.a.zzaai & this.a.zzado;
        this.a.zzabw = this.a.zzado ^ this.a.zzabw;
        this.a.zzadw = this.a.zzabw ^ this.a.zzadw;
        this.a.zzadw = this.a.zzaaa | this.a.zzadw;
        this.a.zzadc = this.a.zzado ^ this.a.zzadc;
        this.a.zzaco = this.a.zzadc ^ this.a.zzaco;
        this.a.zzaco = this.a.zzaco & (this.a.zzaaa ^ -1);
        this.a.zzaco = this.a.zzaek ^ this.a.zzaco;
        this.a.zzaco = this.a.zzaco & (this.a.zzabg ^ -1);
        this.a.zzado = this.a.zzaai & (this.a.zzado ^ -1);
        this.a.zzado = this.a.zzaeb ^ this.a.zzado;
        this.a.zzaeb = this.a.zzze & (this.a.zzado ^ -1);
        this.a.zzaeb = this.a.zzacv ^ this.a.zzaeb;
        this.a.zzaeb = this.a.zzaaa & (this.a.zzaeb ^ -1);
        this.a.zzado = this.a.zzze & this.a.zzado;
        this.a.zzacv = this.a.zzaaq & (this.a.zzaay ^ -1);
        this.a.zzaek = this.a.zzze & this.a.zzacv;
        this.a.zzaek = this.a.zzacv ^ this.a.zzaek;
        this.a.zzaek = this.a.zzaek & (this.a.zzaaa ^ -1);
        this.a.zzadc = this.a.zzaay | this.a.zzacv;
        this.a.zzabw = this.a.zzaai & this.a.zzadc;
        this.a.zzabw = this.a.zzacv ^ this.a.zzabw;
        this.a.zzabw = this.a.zzabw & (this.a.zzze ^ -1);
        this.a.zzabw = this.a.zzaaa | this.a.zzabw;
        this.a.zzabw = this.a.zzabo ^ this.a.zzabw;
        this.a.zzaco = this.a.zzabw ^ this.a.zzaco;
        // Folds zzaco into zzzv; the next lines use the new zzzv as a selector for the pending
        // zzabh-derived terms, updating zzaau, zzaaa, zzaas and zzaao.
        this.a.zzzv = this.a.zzaco ^ this.a.zzzv;
        this.a.zzaeh = this.a.zzaeh & (this.a.zzzv ^ -1);
        this.a.zzaeh = this.a.zzabx ^ this.a.zzaeh;
        this.a.zzacp = this.a.zzaeh ^ this.a.zzacp;
        this.a.zzaau = this.a.zzacp ^ this.a.zzaau;
        this.a.zzaej = this.a.zzzv | this.a.zzaej;
        this.a.zzaej = this.a.zzaee ^ this.a.zzaej;
        this.a.zzacq = this.a.zzacq & (this.a.zzzv ^ -1);
        this.a.zzacq = this.a.zzadh ^ this.a.zzacq;
        this.a.zzach = this.a.zzzv | this.a.zzach;
        this.a.zzach = this.a.zzabu ^ this.a.zzach;
        this.a.zzaeg = this.a.zzaeg & (this.a.zzzv ^ -1);
        this.a.zzaeg = this.a.zzafg ^ this.a.zzaeg;
        this.a.zzaeg = this.a.zzzn | this.a.zzaeg;
        this.a.zzaeg = this.a.zzaej ^ this.a.zzaeg;
        this.a.zzaaa = this.a.zzaeg ^ this.a.zzaaa;
        this.a.zzafh = this.a.zzzv | this.a.zzafh;
        this.a.zzafh = this.a.zzafe ^ this.a.zzafh;
        this.a.zzafh = this.a.zzafh & (this.a.zzzn ^ -1);
        this.a.zzafh = this.a.zzach ^ this.a.zzafh;
        this.a.zzaas = this.a.zzafh ^ this.a.zzaas;
        this.a.zzadj = this.a.zzzv | this.a.zzadj;
        this.a.zzadj = this.a.zzaff ^ this.a.zzadj;
        this.a.zzadj = this.a.zzadj & (this.a.zzzn ^ -1);
        this.a.zzadj = this.a.zzacq ^ this.a.zzadj;
        this.a.zzaao = this.a.zzadj ^ this.a.zzaao;
        // Three fields take the same zzzi & zzaao overlap; zzaff then XORs it with zzaao to get
        // zzaao & ~zzzi: with zzzi = 0110 and zzaao = 1100 the overlap is 0100 and zzaff becomes
        // 1000.
        this.a.zzadj = this.a.zzzi & this.a.zzaao;
        this.a.zzacq = this.a.zzzi & this.a.zzaao;
        this.a.zzaff = this.a.zzzi & this.a.zzaao;
        this.a.zzaff = this.a.zzaao ^ this.a.zzaff;
        this.a.zzafh = this.a.zzzq | this.a.zzaao;
        this.a.zzach = this.a.zzaao ^ this.a.zzzi;
        this.a.zzach = this.a.zzach ^ this.a.zzzq;
        this.a.zzafe = this.a.zzaai & this.a.zzadc;
        this.a.zzafe = this.a.zzaaq ^ this.a.zzafe;
        this.a.zzacz = this.a.zzafe ^ this.a.zzacz;
        this.a.zzadw = this.a.zzacz ^ this.a.zzadw;
        this.a.zzado = this.a.zzafe ^ this.a.zzado;
        this.a.zzacn = this.a.zzado ^ this.a.zzacn;
        this.a.zzaeb = this.a.zzado ^ this.a.zzaeb;
        this.a.zzadv = this.a.zzaeb ^ this.a.zzadv;
        // Folds zzadv into zzzr; the zzaap-family terms built earlier are now selected by zzzr and
        // zzaah and folded into zzaae, zzaai, zzabe and zzaba.
        this.a.zzzr = this.a.zzadv ^ this.a.zzzr;
        // zzzp here still holds the term built from zzabl, zzaap and zzzj; masking it by zzzr and
        // zzzz completes the piece later added into the zzabe update.
        this.a.zzzp = this.a.zzzr & this.a.zzzp;
        this.a.zzzp = this.a.zzaep ^ this.a.zzzp;
        this.a.zzzp = (this.a.zzzp ^ -1) & this.a.zzzz;
        this.a.zzada = this.a.zzada | this.a.zzzr;
        this.a.zzada = this.a.zzafb ^ this.a.zzada;
        this.a.zzaep = this.a.zzaap | this.a.zzzr;
        this.a.zzaep = this.a.zzafb ^ this.a.zzaep;
        this.a.zzaep = (this.a.zzaep ^ -1) & this.a.zzzz;
        this.a.zzaep = this.a.zzada ^ this.a.zzaep;
        this.a.zzaep = this.a.zzaah & this.a.zzaep;
        this.a.zzada = this.a.zzzr & (this.a.zzadb ^ -1);
        this.a.zzada = this.a.zzaey ^ this.a.zzada;
        this.a.zzaes = this.a.zzada ^ this.a.zzaes;
        this.a.zzaes = this.a.zzaah & this.a.zzaes;
        this.a.zzada = this.a.zzzr & (this.a.zzabr ^ -1);
        this.a.zzada = this.a.zzadk ^ this.a.zzada;
        this.a.zzabr = this.a.zzzr & this.a.zzabr;
        this.a.zzabr = this.a.zzabl ^ this.a.zzabr;
        this.a.zzabr = this.a.zzzz & this.a.zzabr;
        this.a.zzabr = this.a.zzada ^ this.a.zzabr;
        this.a.zzadb = this.a.zzzr & this.a.zzadb;
        this.a.zzadb = this.a.zzaev ^ this.a.zzadb;
        this.a.zzaez = this.a.zzadb ^ this.a.zzaez;
        this.a.zzaes = this.a.zzaez ^ this.a.zzaes;
        // Folds zzaes into zzaae; the following lines form many masked combinations of zzaae, zzzw
        // and zzaam, plus zzaau, without writing to any of those four fields.
        this.a.zzaae = this.a.zzaes ^ this.a.zzaae;
        this.a.zzaes = this.a.zzaae | this.a.zzzw;
        this.a.zzaez = this.a.zzaam & (this.a.zzaes ^ -1);
        this.a.zzadb = this.a.zzaam & (this.a.zzaes ^ -1);
        this.a.zzadb = this.a.zzzw ^ this.a.zzadb;
        this.a.zzaev = this.a.zzaam & (this.a.zzaae ^ -1);
        this.a.zzada = this.a.zzaam & (this.a.zzaae ^ -1);
        this.a.zzadk = this.a.zzaae & (this.a.zzaau ^ -1);
        this.a.zzaey = this.a.zzaam & this.a.zzaae;
        this.a.zzadv = this.a.zzaae & this.a.zzzw;
        this.a.zzafi = this.a.zzadv ^ this.a.zzafi;
        this.a.zzadv = this.a.zzaam & (this.a.zzaae ^ -1);
        this.a.zzadv = this.a.zzaae ^ this.a.zzadv;
        this.a.zzaeb = this.a.zzadv & (this.a.zzaau ^ -1);
        this.a.zzado = this.a.zzzw & (this.a.zzaae ^ -1);
        this.a.zzafe = this.a.zzaam & (this.a.zzado ^ -1);
        this.a.zzafe = this.a.zzaes ^ this.a.zzafe;
        this.a.zzaes = this.a.zzado ^ this.a.zzaam;
        this.a.zzado = this.a.zzzw & (this.a.zzado ^ -1);
        this.a.zzado = this.a.zzaam & (this.a.zzado ^ -1);
        this.a.zzacz = this.a.zzaae ^ this.a.zzzw;
        this.a.zzacy = this.a.zzacz ^ this.a.zzacy;
        this.a.zzado = this.a.zzacz ^ this.a.zzado;
        this.a.zzacz = this.a.zzaam & (this.a.zzacz ^ -1);
        this.a.zzacz = this.a.zzzw ^ this.a.zzacz;
        this.a.zzaeg = this.a.zzaae & (this.a.zzzw ^ -1);
        this.a.zzaej = this.a.zzaam & this.a.zzaeg;
        this.a.zzaej = this.a.zzaae ^ this.a.zzaej;
        this.a.zzafg = this.a.zzzw | this.a.zzaeg;
        this.a.zzaez = this.a.zzafg ^ this.a.zzaez;
        this.a.zzaeg = this.a.zzaam & this.a.zzaeg;
        this.a.zzaeg = this.a.zzzw ^ this.a.zzaeg;
        this.a.zzacw = this.a.zzaae ^ this.a.zzacw;
        this.a.zzafb = this.a.zzzr & (this.a.zzafb ^ -1);
        this.a.zzafa = this.a.zzafb ^ this.a.zzafa;
        this.a.zzafa = this.a.zzaah & (this.a.zzafa ^ -1);
        this.a.zzafa = this.a.zzabr ^ this.a.zzafa;
        this.a.zzaai = this.a.zzafa ^ this.a.zzaai;
        this.a.zzaet = this.a.zzzr & (this.a.zzaet ^ -1);
        this.a.zzaet = this.a.zzafd ^ this.a.zzaet;
        this.a.zzaex = this.a.zzaet ^ this.a.zzaex;
        this.a.zzaeu = this.a.zzzr & (this.a.zzaeu ^ -1);
        this.a.zzaeu = this.a.zzafc ^ this.a.zzaeu;
        this.a.zzzp = this.a.zzaeu ^ this.a.zzzp;
        this.a.zzaep = this.a.zzzp ^ this.a.zzaep;
        this.a.zzabe = this.a.zzaep ^ this.a.zzabe;
        this.a.zzaep = this.a.zzabe & (this.a.zzzc ^ -1);
        this.a.zzacx = this.a.zzzr & this.a.zzacx;
        this.a.zzacx = this.a.zzaew ^ this.a.zzacx;
        this.a.zzade = this.a.zzacx ^ this.a.zzade;
        this.a.zzade = this.a.zzaah & (this.a.zzade ^ -1);
        this.a.zzade = this.a.zzaex ^ this.a.zzade;
        this.a.zzaba = this.a.zzade ^ this.a.zzaba;
        this.a.zzadt = this.a.zzadc ^ this.a.zzadt;
        this.a.zzadt = this.a.zzze & this.a.zzadt;
        this.a.zzadt = this.a.zzael ^ this.a.zzadt;
        this.a.zzaek = this.a.zzadt ^ this.a.zzaek;
        this.a.zzaek = this.a.zzabg | this.a.zzaek;
        this.a.zzaek = this.a.zzacn ^ this.a.zzaek;
        // Folds zzaek into zzzd; the final block combines the new zzzd with zzabf, zzaap, zzzl,
        // zzzt, zzaab, zzabn, zzaax and zzaaj.
        this.a.zzzd = this.a.zzaek ^ this.a.zzzd;
        this.a.zzaek = this.a.zzabf & (this.a.zzzd ^ -1);
        this.a.zzacn = this.a.zzaek ^ this.a.zzaap;
        this.a.zzadt = this.a.zzaek & (this.a.zzaap ^ -1);
        this.a.zzade = this.a.zzzl ^ this.a.zzzd;
        this.a.zzaex = this.a.zzzt | this.a.zzade;
        this.a.zzady = this.a.zzade ^ this.a.zzady;
        this.a.zzady = this.a.zzaab & this.a.zzady;
        this.a.zzacx = this.a.zzade & (this.a.zzzt ^ -1);
        this.a.zzacx = this.a.zzade ^ this.a.zzacx;
        this.a.zzact = this.a.zzacx ^ this.a.zzact;
        this.a.zzact = this.a.zzabn & (this.a.zzact ^ -1);
        this.a.zzacx = this.a.zzacx & this.a.zzaab;
        this.a.zzaew = this.a.zzade ^ this.a.zzzt;
        this.a.zzads = this.a.zzzd ^ this.a.zzads;
        this.a.zzacj = this.a.zzads ^ this.a.zzacj;
        this.a.zzads = this.a.zzzl & this.a.zzzd;
        this.a.zzacx = this.a.zzads ^ this.a.zzacx;
        this.a.zzacx = this.a.zzabn & this.a.zzacx;
        this.a.zzzp = this.a.zzads ^ this.a.zzzt;
        this.a.zzzp = this.a.zzaab | this.a.zzzp;
        this.a.zzadu = this.a.zzads ^ this.a.zzadu;
        this.a.zzaeu = this.a.zzadu & (this.a.zzaab ^ -1);
        this.a.zzaeu = this.a.zzaeu & this.a.zzabn;
        this.a.zzadu = this.a.zzaab & (this.a.zzadu ^ -1);
        this.a.zzafc = this.a.zzzd & (this.a.zzads ^ -1);
        this.a.zzaet = this.a.zzads & (this.a.zzzt ^ -1);
        this.a.zzaet = this.a.zzzl ^ this.a.zzaet;
        this.a.zzafd = this.a.zzaap | this.a.zzzd;
        this.a.zzafd = this.a.zzaek ^ this.a.zzafd;
        this.a.zzafd = this.a.zzabn & (this.a.zzafd ^ -1);
        this.a.zzafa = this.a.zzzd | this.a.zzabf;
        this.a.zzabr = this.a.zzaap | this.a.zzafa;
        this.a.zzabr = this.a.zzabf ^ this.a.zzabr;
        this.a.zzafb = this.a.zzafa & (this.a.zzaap ^ -1);
        this.a.zzafb = this.a.zzaek ^ this.a.zzafb;
        this.a.zzadt = this.a.zzafa ^ this.a.zzadt;
        this.a.zzaek = this.a.zzafa & (this.a.zzaap ^ -1);
        this.a.zzafg = this.a.zzafa & (this.a.zzabf ^ -1);
        this.a.zzabu = this.a.zzabn | this.a.zzafg;
        this.a.zzadh = this.a.zzaap | this.a.zzafg;
        this.a.zzadh = (this.a.zzadh ^ -1) & this.a.zzabn;
        this.a.zzaee = this.a.zzzd & (this.a.zzaap ^ -1);
        this.a.zzadh = this.a.zzaee ^ this.a.zzadh;
        this.a.zzacp = this.a.zzzd & (this.a.zzabf ^ -1);
        this.a.zzaeh = this.a.zzacp & (this.a.zzaap ^ -1);
        this.a.zzaeh = this.a.zzafg ^ this.a.zzaeh;
        this.a.zzabx = this.a.zzabn | this.a.zzaeh;
        this.a.zzaer = this.a.zzaeh ^ this.a.zzaer;
        this.a.zzaer = this.a.zzaer & (this.a.zzaax ^ -1);
        this.a.zzaeh = this.a.zzacp & (this.a.zzaap ^ -1);
        this.a.zzaco = this.a.zzzt | this.a.zzzd;
        this.a.zzabw = this.a.zzaap | this.a.zzzd;
        this.a.zzabo = this.a.zzabw & (this.a.zzabn ^ -1);
        this.a.zzabo = this.a.zzaee ^ this.a.zzabo;
        this.a.zzabo = this.a.zzaax | this.a.zzabo;
        this.a.zzabw = this.a.zzabn | this.a.zzabw;
        this.a.zzabw = this.a.zzadt ^ this.a.zzabw;
        this.a.zzabw = this.a.zzaax | this.a.zzabw;
        this.a.zzabw = this.a.zzacj ^ this.a.zzabw;
        this.a.zzacj = this.a.zzzd & (this.a.zzzl ^ -1);
        this.a.zzaex = this.a.zzacj ^ this.a.zzaex;
        this.a.zzaex = this.a.zzaab & (this.a.zzaex ^ -1);
        this.a.zzadt = this.a.zzzd & (this.a.zzzt ^ -1);
        this.a.zzadt = this.a.zzacj ^ this.a.zzadt;
        this.a.zzadt = this.a.zzadt & this.a.zzaab;
        this.a.zzadt = this.a.zzads ^ this.a.zzadt;
        this.a.zzacx = this.a.zzadt ^ this.a.zzacx;
        this.a.zzacx = this.a.zzaaj & (this.a.zzacx ^ -1);
        this.a.zzacj = this.a.zzzd & (this.a.zzaap ^ -1);
        this.a.zzacj = this.a.zzafg ^ this.a.zzacj;
        this.a.zzacj = this.a.zzabn | this.a.zzacj;
        this.a.zzacj = this.a.zzabr ^ this.a.zzacj;
        this.a.zzacj = this.a.zzacj & (this.a.zzaax ^ -1);
        // zzabr and zzafg both take zzzt | zzzd; zzafg is XORed with zzade and then feeds both
        // zzaex and the zzzp term.
        this.a.zzabr = this.a.zzzt | this.a.zzzd;
        this.a.zzafg = this.a.zzzt | this.a.zzzd;
        this.a.zzafg = this.a.zzade ^ this.a.zzafg;
        this.a.zzaex = this.a.zzafg ^ this.a.zzaex;
        this.a.zzaex = this.a.zzaex & (this.a.zzabn ^ -1);
        this.a.zzaex = this.a.zzadt ^ this.a.zzaex;
        this.a.zzaex = this.a.zzaaj & (this.a.zzaex ^ -1);
        this.a.zzzp = this.a.zzafg ^ this.a.zzzp;
        this.a.zzzp = this.a.zzzp ^ this.a.zzabn;
        this.a.zzafg = this.a.zzzd & (this.a.zzzt ^ -1);
        this.a.zzadt = this.a.zzzl | this.a.zzzd;
        this.a.zzaco = this.a.zzadt ^ this.a.zzaco;
        this.a.zzaco = this.a.zzaco & (this.a.zzaab ^ -1);
        this.a.zzaco = this.a.zzads ^ this.a.zzaco;
        this.a.zzaco = this.a.zzabn & (this.a.zzaco ^ -1);
        // Removing zzzd from zzzl | zzzd leaves zzzl & ~zzzd: with zzzl = 1100 and zzzd = 1010 the
        // union is 1110 and zzads ends at 0100.
        this.a.zzads = this.a.zzadt & (this.a.zzzd ^ -1);
    }
}
