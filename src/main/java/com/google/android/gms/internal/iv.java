/*
 * Rewrites dozens of integer fields of one shared zzca object in place, using only AND, OR, XOR
 * and complement (written as ^ -1) on those fields. The constructor binds an iv to a single zzca,
 * and each call of the ik method a runs one long straight-line sequence over it, with no branches,
 * loops or calls. Many fields serve both as inputs and as scratch slots: a value is read, then its
 * field is overwritten and reused for another intermediate, so the exact order of statements
 * carries the meaning. At intervals a freshly built value is XORed into a field in place, and that
 * field's new value then feeds the steps that follow.
 */
package com.google.android.gms.internal;

final class iv implements ik {
    /**
     * The only state iv holds is this reference to the zzca whose fields each call reads and
     * rewrites. Nothing in this class reassigns it after construction, so every call through one
     * iv works on the same object.
     */
    private zzca a;

    /**
     * Stores the reference as given, without copying the object, so the updates a makes are
     * visible to any other code holding the same zzca. A null argument is accepted here and fails
     * only later, with a NullPointerException, at the first field access inside a.
     */
    iv(zzca state) {
        this.a = state;
    }

    /**
     * Every field assigned in this method must be int or long, because Java would not accept a
     * plain assignment of an &, | or ^ result into a narrower type; ^ -1 is therefore a full
     * bitwise complement at that width. No shift, addition or rotation appears, so each bit of
     * every result depends only on the same bit position of its operands, and any step can be
     * checked one bit at a time: x & (y ^ -1) gives 1 for x=1, y=0 and 0 for x=1, y=1.
     */
    @Override
    public final void a(byte[] first, byte[] second) {
        // cipherState is only a local alias of this.a, set to the same reference before each use,
        // so a write through it and a write through this.a land on one object and the two
        // spellings are interchangeable.
        zzca cipherState = this.a;
        // This is the only step that uses the value zzacf had on entry; a few statements below,
        // zzacf is overwritten with zzaah & zzabn, so moving this step after that one would change
        // every result derived from zzach.
        cipherState.zzach = cipherState.zzacf ^ this.a.zzach;
        cipherState = this.a;
        // The pattern x & (y ^ -1) means x AND NOT y and recurs throughout the method. With
        // x=0b1100 and y=0b1010, y ^ -1 ends in ...0101, so the result ends in 0b0100: the bits
        // set in x and clear in y.
        cipherState.zzach = cipherState.zzafk & (this.a.zzach ^ -1);
        // zzaem's value on entry is read only here; three statements later zzaem is overwritten
        // with zzabn | zzaah, so this step has to come first.
        this.a.zzach = this.a.zzaem ^ this.a.zzach;
        // First in-place fold: zzaah is XORed with the value just built in zzach. Every later read
        // of zzaah sees the updated value, which the next statements pair with zzzr, zzabn and
        // zzaap.
        this.a.zzaah = this.a.zzach ^ this.a.zzaah;
        this.a.zzach = this.a.zzzr | this.a.zzaah;
        this.a.zzaem = this.a.zzabn | this.a.zzaah;
        // zzacf is reused from here on, now as zzaah & zzabn; its old value has already been
        // folded into zzach above.
        this.a.zzacf = this.a.zzaah & this.a.zzabn;
        this.a.zzzu = this.a.zzaap & this.a.zzacf;
        this.a.zzafb = this.a.zzabn ^ this.a.zzaah;
        this.a.zzaez = this.a.zzaap & (this.a.zzafb ^ -1);
        cipherState = this.a;
        cipherState.zzaez = cipherState.zzaem ^ this.a.zzaez;
        // With the next step, this leaves zzaay equal to zzafb & ~zzaap, since a ^ (b & a) clears
        // exactly the bits of a that b also has: a=0b1100, b=0b1010 gives b & a = 0b1000 and a ^
        // 0b1000 = 0b0100.
        this.a.zzaay = this.a.zzaap & this.a.zzafb;
        this.a.zzaay = this.a.zzafb ^ this.a.zzaay;
        this.a.zzafg = this.a.zzaap & (this.a.zzafb ^ -1);
        this.a.zzact = this.a.zzafb ^ this.a.zzaap;
        this.a.zzabi = this.a.zzaap & (this.a.zzaah ^ -1);
        this.a.zzafy = this.a.zzaap & this.a.zzaah;
        cipherState = this.a;
        cipherState.zzafy = cipherState.zzaem ^ this.a.zzafy;
        // zzaem becomes scratch again: its OR value from above has already been consumed by zzaez
        // and zzafy, so it can only be overwritten after both of those steps.
        this.a.zzaem = this.a.zzaap & this.a.zzaah;
        this.a.zzaem = this.a.zzacf ^ this.a.zzaem;
        this.a.zzacf = this.a.zzaah & this.a.zzzr;
        this.a.zzafz = this.a.zzabn & (this.a.zzaah ^ -1);
        this.a.zzaga = this.a.zzaap & (this.a.zzafz ^ -1);
        this.a.zzagb = this.a.zzafz | this.a.zzaah;
        this.a.zzagc = this.a.zzaap & this.a.zzagb;
        cipherState = this.a;
        cipherState.zzagc = cipherState.zzafz ^ this.a.zzagc;
        cipherState = this.a;
        // zzaet takes zzagb while zzagb still equals zzafz | zzaah; the next statement masks zzagb
        // with zzaap, so this XOR has to stay before it.
        cipherState.zzaet = this.a.zzagb ^ cipherState.zzaet;
        this.a.zzagb = this.a.zzaap & this.a.zzagb;
        this.a.zzagb = this.a.zzafb ^ this.a.zzagb;
        cipherState = this.a;
        cipherState.zzafz = cipherState.zzaap & (this.a.zzafz ^ -1);
        this.a.zzafb = this.a.zzaap & this.a.zzaah;
        this.a.zzafb = this.a.zzabn ^ this.a.zzafb;
        this.a.zzagd = this.a.zzaap & (this.a.zzaah ^ -1);
        this.a.zzage = this.a.zzaah & (this.a.zzabn ^ -1);
        // zzage holds zzaah & ~zzabn, so zzaah & ~zzage reduces to zzaah & zzabn. For one bit with
        // zzaah=1 and zzabn=0: zzage=1 and zzagf=0; with zzaah=1 and zzabn=1: zzage=0 and zzagf=1.
        this.a.zzagf = this.a.zzaah & (this.a.zzage ^ -1);
        this.a.zzaga = this.a.zzagf ^ this.a.zzaga;
        this.a.zzacj = this.a.zzagf ^ this.a.zzacj;
        this.a.zzagf = this.a.zzaap & (this.a.zzage ^ -1);
        this.a.zzagf = this.a.zzage ^ this.a.zzagf;
        cipherState = this.a;
        cipherState.zzagd = this.a.zzage ^ cipherState.zzagd;
        cipherState = this.a;
        cipherState.zzagg = this.a.zzaap & (this.a.zzage ^ -1);
        this.a.zzagg = this.a.zzaah ^ this.a.zzagg;
        this.a.zzagh = this.a.zzage ^ this.a.zzaap;
        // A second chain starts here, built from zzaaa and zzaer; up to the update of zzacn it
        // reads none of the fields written by the zzaah group above, so the two groups could be
        // checked separately.
        this.a.zzaer = this.a.zzaaa ^ this.a.zzaer;
        cipherState = this.a;
        cipherState.zzagi = cipherState.zzaer & this.a.zzaev;
        cipherState = this.a;
        cipherState.zzagi = cipherState.zzabm ^ this.a.zzagi;
        // zzagi is complemented and masked by zzaaq, XORed with zzafq, then folded into zzadf and,
        // through zzadf, into zzaan; that updated zzaan is what the zzzj-based masks further down
        // combine with.
        this.a.zzagi = this.a.zzaaq & (this.a.zzagi ^ -1);
        this.a.zzagi = this.a.zzafq ^ this.a.zzagi;
        this.a.zzadf = this.a.zzagi ^ this.a.zzadf;
        this.a.zzaan = this.a.zzadf ^ this.a.zzaan;
        this.a.zzads = this.a.zzaer ^ this.a.zzads;
        this.a.zzads = this.a.zzaaq & (this.a.zzads ^ -1);
        this.a.zzads = this.a.zzacb ^ this.a.zzads;
        cipherState = this.a;
        // zzaai is used here with its value on entry; its own in-place fold comes much later,
        // after the zzzz group, and only steps after that fold see the updated value.
        cipherState.zzads = cipherState.zzads & (this.a.zzaai ^ -1);
        this.a.zzaab = this.a.zzaer ^ this.a.zzaab;
        this.a.zzadb = this.a.zzaab ^ this.a.zzadb;
        this.a.zzads = this.a.zzadb ^ this.a.zzads;
        this.a.zzacn = this.a.zzads ^ this.a.zzacn;
        cipherState = this.a;
        // zzzc is cleared wherever zzaeb is set before it feeds zzafp. The masked zzzc is read
        // again by the zzzv and zzabv chains and keeps this value until it is overwritten in the
        // zzaau group.
        cipherState.zzzc = cipherState.zzzc & (this.a.zzaeb ^ -1);
        this.a.zzafp = this.a.zzzc ^ this.a.zzafp;
        this.a.zzadh = this.a.zzafp ^ this.a.zzadh;
        this.a.zzadh = this.a.zzabz & (this.a.zzadh ^ -1);
        this.a.zzadh = this.a.zzzs ^ this.a.zzadh;
        // zzaas is folded here and becomes the common mask for the next run: most statements until
        // the zzzj fold AND zzaas, or its complement, with another field and then mask the result
        // with zzaac.
        this.a.zzaas = this.a.zzadh ^ this.a.zzaas;
        // zzadh can be reused because its previous value was just folded into zzaas; it now holds
        // zzaey ^ zzaas and is read again only when zzafm is built.
        this.a.zzadh = this.a.zzaey ^ this.a.zzaas;
        cipherState = this.a;
        cipherState.zzace = cipherState.zzaas & (this.a.zzace ^ -1);
        this.a.zzaen = this.a.zzaas & this.a.zzaen;
        this.a.zzaen = this.a.zzaex ^ this.a.zzaen;
        this.a.zzaen = this.a.zzaac & (this.a.zzaen ^ -1);
        this.a.zzaex = this.a.zzaas & (this.a.zzaak ^ -1);
        this.a.zzaex = this.a.zzzp ^ this.a.zzaex;
        this.a.zzaex = this.a.zzaac & this.a.zzaex;
        this.a.zzzp = this.a.zzaas & this.a.zzaba;
        this.a.zzzp = this.a.zzabj ^ this.a.zzzp;
        this.a.zzaeq = this.a.zzaas & this.a.zzaeq;
        cipherState = this.a;
        cipherState.zzaeq = cipherState.zzaac & this.a.zzaeq;
        this.a.zzaeq = this.a.zzace ^ this.a.zzaeq;
        // OR with zzadw forces bits on wherever zzadw is set. Every OR or AND-NOT with zzadw
        // before its own fold in the zzabf section uses zzadw's value on entry.
        this.a.zzaeq = this.a.zzadw | this.a.zzaeq;
        this.a.zzacc = this.a.zzaas & this.a.zzacc;
        this.a.zzacc = this.a.zzaek ^ this.a.zzacc;
        this.a.zzaad = this.a.zzaas & this.a.zzaad;
        cipherState = this.a;
        cipherState.zzaad = cipherState.zzaac & (this.a.zzaad ^ -1);
        this.a.zzafl = this.a.zzaas & (this.a.zzafl ^ -1);
        this.a.zzafl = this.a.zzaey ^ this.a.zzafl;
        cipherState = this.a;
        cipherState.zzafl = cipherState.zzaac & (this.a.zzafl ^ -1);
        this.a.zzafl = this.a.zzacc ^ this.a.zzafl;
        this.a.zzafl = this.a.zzadw | this.a.zzafl;
        cipherState = this.a;
        cipherState.zzabc = cipherState.zzaas & (this.a.zzabc ^ -1);
        this.a.zzabc = this.a.zzaej ^ this.a.zzabc;
        this.a.zzaen = this.a.zzabc ^ this.a.zzaen;
        this.a.zzafl = this.a.zzaen ^ this.a.zzafl;
        // zzzj is folded here, from the zzaen and zzafl values built over the zzaas run. Its new
        // value first clears zzacf (which held zzaah & zzzr) and then pairs with zzaan.
        this.a.zzzj = this.a.zzafl ^ this.a.zzzj;
        this.a.zzacf = this.a.zzzj & (this.a.zzacf ^ -1);
        cipherState = this.a;
        // These steps derive the AND, AND-NOT and OR combinations of zzzj and zzaan that later
        // masks draw on. For one bit with zzzj=1 and zzaan=0 they give zzafl=1, zzaen=1, zzabc=1,
        // zzaej=0 and zzacc=0.
        cipherState.zzafl = cipherState.zzzj & (this.a.zzaan ^ -1);
        this.a.zzaen = this.a.zzaan | this.a.zzzj;
        this.a.zzabc = this.a.zzaen & (this.a.zzaan ^ -1);
        this.a.zzaej = this.a.zzzj & this.a.zzaan;
        cipherState = this.a;
        cipherState.zzacc = cipherState.zzaan & (this.a.zzzj ^ -1);
        cipherState = this.a;
        cipherState.zzacd = cipherState.zzaas & this.a.zzacd;
        this.a.zzacd = this.a.zzade ^ this.a.zzacd;
        this.a.zzaex = this.a.zzacd ^ this.a.zzaex;
        this.a.zzaex = this.a.zzadw | this.a.zzaex;
        this.a.zzadi = this.a.zzaas & (this.a.zzadi ^ -1);
        this.a.zzadi = this.a.zzado ^ this.a.zzadi;
        this.a.zzadi = this.a.zzaac & this.a.zzadi;
        cipherState = this.a;
        cipherState.zzadi = cipherState.zzzp ^ this.a.zzadi;
        cipherState = this.a;
        cipherState.zzaex = cipherState.zzadi ^ this.a.zzaex;
        // zzaax is updated here and then acts, in the zzabf section, as the mask that keeps or
        // drops whole intermediates built from zzaap, zzaah and zzabn.
        this.a.zzaax = this.a.zzaex ^ this.a.zzaax;
        this.a.zzacj = this.a.zzaax & (this.a.zzacj ^ -1);
        this.a.zzafm = this.a.zzaas & this.a.zzafm;
        this.a.zzafm = this.a.zzaal ^ this.a.zzafm;
        cipherState = this.a;
        cipherState.zzafm = cipherState.zzaac & this.a.zzafm;
        cipherState = this.a;
        cipherState.zzafm = cipherState.zzadh ^ this.a.zzafm;
        cipherState = this.a;
        cipherState.zzaeo = cipherState.zzaas & (this.a.zzaeo ^ -1);
        this.a.zzaeo = this.a.zzadq ^ this.a.zzaeo;
        this.a.zzabx = this.a.zzaas & (this.a.zzabx ^ -1);
        this.a.zzabx = this.a.zzabt ^ this.a.zzabx;
        this.a.zzabx = this.a.zzaac & (this.a.zzabx ^ -1);
        cipherState = this.a;
        cipherState.zzabx = cipherState.zzaeo ^ this.a.zzabx;
        this.a.zzabx = this.a.zzabx & (this.a.zzadw ^ -1);
        this.a.zzabx = this.a.zzafm ^ this.a.zzabx;
        // After zzafh is folded, zzabx is set to zzafh | zzaeg and keeps that value through the
        // zzaao, zzabl and zzzz groups until zzaet is XORed into it in the zzadp section.
        this.a.zzafh = this.a.zzabx ^ this.a.zzafh;
        this.a.zzabx = this.a.zzafh | this.a.zzaeg;
        this.a.zzzf = this.a.zzzf & (this.a.zzaas ^ -1);
        this.a.zzzf = this.a.zzaek ^ this.a.zzzf;
        this.a.zzaad = this.a.zzzf ^ this.a.zzaad;
        cipherState = this.a;
        cipherState.zzaeq = cipherState.zzaad ^ this.a.zzaeq;
        this.a.zzzx = this.a.zzaeq ^ this.a.zzzx;
        cipherState = this.a;
        cipherState.zzzv = cipherState.zzzv & (this.a.zzzc ^ -1);
        cipherState = this.a;
        cipherState.zzzv = cipherState.zzadp & (this.a.zzzv ^ -1);
        this.a.zzzv = this.a.zzaed ^ this.a.zzzv;
        this.a.zzaea = this.a.zzzv ^ this.a.zzaea;
        // Second fold of this chain: zzaao's new value is the main operand of the next long run,
        // in which almost every statement ANDs zzaao or its complement with another field and then
        // masks by zzabe, zzaee, zzaca or zzaaw.
        this.a.zzaao = this.a.zzaea ^ this.a.zzaao;
        cipherState = this.a;
        cipherState.zzaea = cipherState.zzaao & (this.a.zzabq ^ -1);
        cipherState = this.a;
        cipherState.zzaea = cipherState.zzaat ^ this.a.zzaea;
        cipherState = this.a;
        cipherState.zzzv = cipherState.zzaea & (this.a.zzabe ^ -1);
        this.a.zzaea = this.a.zzabe | this.a.zzaea;
        this.a.zzaed = this.a.zzafd ^ this.a.zzaao;
        this.a.zzaeq = this.a.zzaed & (this.a.zzabe ^ -1);
        this.a.zzadj = this.a.zzaed ^ this.a.zzadj;
        this.a.zzaad = this.a.zzadx ^ this.a.zzaao;
        cipherState = this.a;
        cipherState.zzaad = cipherState.zzaad & (this.a.zzabe ^ -1);
        this.a.zzzf = this.a.zzaao & this.a.zzafk;
        this.a.zzzf = this.a.zzaat ^ this.a.zzzf;
        // This reads zzacm's value on entry; zzacm is overwritten further down this run with zzael
        // ^ (zzaao & zzafk), so these two uses must stay in this order.
        this.a.zzacm = this.a.zzacm | this.a.zzaao;
        this.a.zzacm = this.a.zzzt ^ this.a.zzacm;
        this.a.zzaep = this.a.zzaao | this.a.zzaep;
        this.a.zzaep = this.a.zzadc ^ this.a.zzaep;
        this.a.zzaep = this.a.zzaee | this.a.zzaep;
        this.a.zzadc = this.a.zzabh ^ this.a.zzaao;
        this.a.zzacy = this.a.zzadc ^ this.a.zzacy;
        this.a.zzadc = this.a.zzaao & (this.a.zzafk ^ -1);
        this.a.zzadc = this.a.zzafd ^ this.a.zzadc;
        this.a.zzaco = this.a.zzaco | this.a.zzaao;
        this.a.zzaco = this.a.zzacu ^ this.a.zzaco;
        // zzzt is reused: its value on entry was consumed when zzacm was formed, so it now holds
        // zzaee | zzabs | zzaao and is later combined with zzzf and masked by zzabg.
        this.a.zzzt = this.a.zzabs | this.a.zzaao;
        this.a.zzzt = this.a.zzaee | this.a.zzzt;
        this.a.zzaek = this.a.zzaao & this.a.zzaat;
        this.a.zzafm = this.a.zzaek & (this.a.zzabe ^ -1);
        this.a.zzaeo = this.a.zzaao & this.a.zzaag;
        this.a.zzaeo = this.a.zzaag ^ this.a.zzaeo;
        this.a.zzaeq = this.a.zzaeo ^ this.a.zzaeq;
        this.a.zzaeo = this.a.zzaao & (this.a.zzacp ^ -1);
        this.a.zzaeo = this.a.zzaat ^ this.a.zzaeo;
        this.a.zzzv = this.a.zzaeo ^ this.a.zzzv;
        this.a.zzzv = this.a.zzaca | this.a.zzzv;
        this.a.zzaes = this.a.zzaao & this.a.zzaes;
        this.a.zzaes = this.a.zzady ^ this.a.zzaes;
        this.a.zzaeo = this.a.zzaef & (this.a.zzaao ^ -1);
        this.a.zzaeo = this.a.zzacq ^ this.a.zzaeo;
        this.a.zzaeo = this.a.zzaeo & (this.a.zzaee ^ -1);
        this.a.zzaeo = this.a.zzadl ^ this.a.zzaeo;
        this.a.zzaeo = this.a.zzabg & (this.a.zzaeo ^ -1);
        this.a.zzaeo = this.a.zzacy ^ this.a.zzaeo;
        this.a.zzadk = this.a.zzaeo ^ this.a.zzadk;
        this.a.zzaeo = this.a.zzaao & this.a.zzaag;
        this.a.zzaeo = this.a.zzaeo & (this.a.zzabe ^ -1);
        this.a.zzacy = this.a.zzaao & (this.a.zzaag ^ -1);
        this.a.zzacy = this.a.zzaat ^ this.a.zzacy;
        this.a.zzacy = this.a.zzacy & (this.a.zzabe ^ -1);
        this.a.zzacy = this.a.zzadc ^ this.a.zzacy;
        this.a.zzacy = this.a.zzacy & (this.a.zzaca ^ -1);
        this.a.zzacy = this.a.zzzf ^ this.a.zzacy;
        this.a.zzacy = this.a.zzaaw | this.a.zzacy;
        this.a.zzzf = this.a.zzaao & this.a.zzady;
        this.a.zzzt = this.a.zzzf ^ this.a.zzzt;
        this.a.zzzt = this.a.zzabg & this.a.zzzt;
        this.a.zzzf = this.a.zzaao & (this.a.zzafk ^ -1);
        this.a.zzzf = this.a.zzael ^ this.a.zzzf;
        this.a.zzadc = this.a.zzabe | this.a.zzzf;
        this.a.zzaeo = this.a.zzzf ^ this.a.zzaeo;
        this.a.zzaew = this.a.zzaew | this.a.zzaao;
        this.a.zzaew = this.a.zzacl ^ this.a.zzaew;
        this.a.zzaew = this.a.zzaew & (this.a.zzaee ^ -1);
        this.a.zzaew = this.a.zzacm ^ this.a.zzaew;
        this.a.zzacm = this.a.zzaao & this.a.zzafk;
        this.a.zzacm = this.a.zzael ^ this.a.zzacm;
        this.a.zzaad = this.a.zzacm ^ this.a.zzaad;
        this.a.zzaad = this.a.zzaca | this.a.zzaad;
        this.a.zzaad = this.a.zzaeq ^ this.a.zzaad;
        this.a.zzaad = this.a.zzaad | this.a.zzaaw;
        this.a.zzaeq = this.a.zzaao & this.a.zzafd;
        this.a.zzaeq = this.a.zzael ^ this.a.zzaeq;
        this.a.zzabp = this.a.zzaao & this.a.zzabp;
        this.a.zzabp = this.a.zzabu ^ this.a.zzabp;
        this.a.zzaep = this.a.zzabp ^ this.a.zzaep;
        this.a.zzabp = this.a.zzaao & (this.a.zzael ^ -1);
        this.a.zzabp = this.a.zzafd ^ this.a.zzabp;
        this.a.zzaeu = this.a.zzabp ^ this.a.zzaeu;
        this.a.zzafm = this.a.zzabp ^ this.a.zzafm;
        this.a.zzafm = this.a.zzafm & (this.a.zzaca ^ -1);
        this.a.zzabh = this.a.zzabh | this.a.zzaao;
        this.a.zzabh = this.a.zzabu ^ this.a.zzabh;
        this.a.zzabh = this.a.zzaee | this.a.zzabh;
        this.a.zzabh = this.a.zzaco ^ this.a.zzabh;
        this.a.zzabh = this.a.zzabg & this.a.zzabh;
        this.a.zzabh = this.a.zzaep ^ this.a.zzabh;
        // zzabb is the target of an XOR of the value built from zzaep, zzaco and zzabg; zzabb is
        // not read again in this method, so this value is what the call leaves in it.
        this.a.zzabb = this.a.zzabh ^ this.a.zzabb;
        this.a.zzabh = this.a.zzaao & this.a.zzaag;
        this.a.zzabh = this.a.zzacp ^ this.a.zzabh;
        this.a.zzacp = this.a.zzabe & (this.a.zzabh ^ -1);
        this.a.zzacp = this.a.zzabp ^ this.a.zzacp;
        this.a.zzacp = this.a.zzacp & (this.a.zzaca ^ -1);
        this.a.zzacp = this.a.zzaeo ^ this.a.zzacp;
        this.a.zzacp = this.a.zzaaw | this.a.zzacp;
        this.a.zzabh = this.a.zzabe | this.a.zzabh;
        this.a.zzabh = this.a.zzaek ^ this.a.zzabh;
        this.a.zzabh = this.a.zzaca | this.a.zzabh;
        this.a.zzabh = this.a.zzaeu ^ this.a.zzabh;
        this.a.zzabh = this.a.zzabh & (this.a.zzaaw ^ -1);
        this.a.zzaeu = this.a.zzaao & (this.a.zzabq ^ -1);
        this.a.zzaeu = this.a.zzabe | this.a.zzaeu;
        this.a.zzaeu = this.a.zzaeq ^ this.a.zzaeu;
        this.a.zzzv = this.a.zzaeu ^ this.a.zzzv;
        this.a.zzacy = this.a.zzzv ^ this.a.zzacy;
        // zzzl is folded here, and the next statements form combinations of zzzl with zzaeg and
        // zzabn; the masked result ends in zzzv, which is held until the zzadn group.
        this.a.zzzl = this.a.zzacy ^ this.a.zzzl;
        this.a.zzacy = this.a.zzzl ^ this.a.zzaeg;
        this.a.zzzv = this.a.zzacy & (this.a.zzabn ^ -1);
        this.a.zzaeu = this.a.zzaeg & (this.a.zzzl ^ -1);
        this.a.zzaeq = this.a.zzaeu & this.a.zzabn;
        // zzaek gets the same zzaeg & ~zzzl as zzaeu two steps up; zzaeu is consumed at once by
        // zzaeq, while zzaek is held unchanged until zzadn is available.
        this.a.zzaek = this.a.zzaeg & (this.a.zzzl ^ -1);
        // With the next step this leaves zzaeo equal to zzzl & ~zzaeg: for zzzl=1, zzaeg=1 the AND
        // gives 1 and the XOR clears it, while for zzzl=1, zzaeg=0 the bit stays set.
        this.a.zzaeo = this.a.zzaeg & this.a.zzzl;
        this.a.zzaeo = this.a.zzzl ^ this.a.zzaeo;
        this.a.zzzv = this.a.zzaeo ^ this.a.zzzv;
        this.a.zzzv = this.a.zzacn & (this.a.zzzv ^ -1);
        this.a.zzaef = this.a.zzaao & (this.a.zzaef ^ -1);
        this.a.zzaef = this.a.zzady ^ this.a.zzaef;
        this.a.zzaef = this.a.zzaee | this.a.zzaef;
        this.a.zzaef = this.a.zzaes ^ this.a.zzaef;
        this.a.zzaef = this.a.zzabg & (this.a.zzaef ^ -1);
        this.a.zzaef = this.a.zzaew ^ this.a.zzaef;
        // zzabf is folded here. Its new value selects, bit by bit, among intermediates saved in
        // the opening block: each X & zzabf, X & ~zzabf or X | zzabf below picks up values built
        // from zzaap, zzaah and zzabn.
        this.a.zzabf = this.a.zzaef ^ this.a.zzabf;
        this.a.zzaem = this.a.zzaem & this.a.zzabf;
        this.a.zzaem = this.a.zzaez ^ this.a.zzaem;
        // With zzaax as the left operand, bits survive only where zzaax is set and the
        // intermediate is clear; the result in zzaem is joined with zzafz, masked by zzacn and
        // folded into zzack.
        this.a.zzaem = this.a.zzaax & (this.a.zzaem ^ -1);
        this.a.zzafz = this.a.zzabf | this.a.zzafz;
        this.a.zzafz = this.a.zzaez ^ this.a.zzafz;
        this.a.zzacj = this.a.zzafz ^ this.a.zzacj;
        cipherState = this.a;
        cipherState.zzabi = cipherState.zzabi & (this.a.zzabf ^ -1);
        this.a.zzabi = this.a.zzaet ^ this.a.zzabi;
        this.a.zzabi = this.a.zzaax & this.a.zzabi;
        this.a.zzafz = this.a.zzaga & this.a.zzabf;
        this.a.zzafz = this.a.zzafg ^ this.a.zzafz;
        this.a.zzaem = this.a.zzafz ^ this.a.zzaem;
        cipherState = this.a;
        cipherState.zzaem = cipherState.zzacn & (this.a.zzaem ^ -1);
        cipherState = this.a;
        cipherState.zzaem = cipherState.zzacj ^ this.a.zzaem;
        // zzack is folded in place. After this, zzaem is free again and is reused for the next
        // intermediate, zzabn ^ (zzabf & zzaet).
        this.a.zzack = this.a.zzaem ^ this.a.zzack;
        this.a.zzaem = this.a.zzabf & this.a.zzaet;
        this.a.zzaem = this.a.zzabn ^ this.a.zzaem;
        this.a.zzagh = this.a.zzabf & (this.a.zzagh ^ -1);
        this.a.zzagh = this.a.zzzk ^ this.a.zzagh;
        this.a.zzagh = this.a.zzaax & (this.a.zzagh ^ -1);
        this.a.zzage = this.a.zzage & this.a.zzabf;
        this.a.zzage = this.a.zzagc ^ this.a.zzage;
        this.a.zzage = this.a.zzaax & (this.a.zzage ^ -1);
        this.a.zzage = this.a.zzaem ^ this.a.zzage;
        this.a.zzaem = this.a.zzagd & this.a.zzabf;
        this.a.zzaem = this.a.zzagf ^ this.a.zzaem;
        this.a.zzaem = this.a.zzaax & this.a.zzaem;
        this.a.zzagf = this.a.zzabf | this.a.zzabn;
        cipherState = this.a;
        cipherState.zzagf = cipherState.zzact ^ this.a.zzagf;
        this.a.zzagc = this.a.zzabf & (this.a.zzact ^ -1);
        this.a.zzagc = this.a.zzafb ^ this.a.zzagc;
        this.a.zzagc = this.a.zzaax & this.a.zzagc;
        this.a.zzagc = this.a.zzagf ^ this.a.zzagc;
        this.a.zzagg = this.a.zzagg & (this.a.zzabf ^ -1);
        this.a.zzagg = this.a.zzaet ^ this.a.zzagg;
        this.a.zzaga = this.a.zzabf & (this.a.zzaga ^ -1);
        this.a.zzaga = this.a.zzabn ^ this.a.zzaga;
        cipherState = this.a;
        cipherState.zzagh = this.a.zzaga ^ cipherState.zzagh;
        this.a.zzagh = this.a.zzacn & (this.a.zzagh ^ -1);
        this.a.zzagh = this.a.zzagc ^ this.a.zzagh;
        // zzabg here still holds its value on entry; zzabg is first assigned only in the zzadp
        // group, after which the same name holds a different intermediate.
        this.a.zzagh = this.a.zzagh ^ this.a.zzabg;
        this.a.zzafy = this.a.zzabf & (this.a.zzafy ^ -1);
        this.a.zzafy = this.a.zzact ^ this.a.zzafy;
        this.a.zzabi = this.a.zzafy ^ this.a.zzabi;
        this.a.zzzu = this.a.zzzu & this.a.zzabf;
        this.a.zzzu = this.a.zzaay ^ this.a.zzzu;
        this.a.zzaem = this.a.zzzu ^ this.a.zzaem;
        this.a.zzaem = this.a.zzacn & (this.a.zzaem ^ -1);
        this.a.zzaem = this.a.zzage ^ this.a.zzaem;
        // zzzm is the target of an in-place XOR from the zzage and zzzu chain; nothing later in
        // this method reads zzzm.
        this.a.zzzm = this.a.zzaem ^ this.a.zzzm;
        this.a.zzagd = this.a.zzagd & this.a.zzabf;
        this.a.zzagd = this.a.zzagb ^ this.a.zzagd;
        this.a.zzagd = this.a.zzaax & (this.a.zzagd ^ -1);
        this.a.zzagd = this.a.zzagg ^ this.a.zzagd;
        this.a.zzagd = this.a.zzacn & this.a.zzagd;
        this.a.zzagd = this.a.zzabi ^ this.a.zzagd;
        // zzadw is changed only at this step, so the OR and AND-NOT masks with zzadw in the zzaas
        // run use its value on entry, and those in the zzaas and zzaac groups near the end use
        // this new value.
        this.a.zzadw = this.a.zzagd ^ this.a.zzadw;
        cipherState = this.a;
        cipherState.zzacu = cipherState.zzaao & (this.a.zzacu ^ -1);
        this.a.zzacu = this.a.zzabs ^ this.a.zzacu;
        this.a.zzacu = this.a.zzacu & (this.a.zzaee ^ -1);
        this.a.zzabs = this.a.zzaao & (this.a.zzaag ^ -1);
        this.a.zzabs = this.a.zzael ^ this.a.zzabs;
        this.a.zzabs = this.a.zzabs & this.a.zzabe;
        cipherState = this.a;
        cipherState.zzabs = cipherState.zzaed ^ this.a.zzabs;
        this.a.zzaed = this.a.zzaao & (this.a.zzafk ^ -1);
        this.a.zzaed = this.a.zzadx ^ this.a.zzaed;
        cipherState = this.a;
        cipherState.zzadc = cipherState.zzaed ^ this.a.zzadc;
        cipherState = this.a;
        cipherState.zzafm = cipherState.zzadc ^ this.a.zzafm;
        this.a.zzabh = this.a.zzafm ^ this.a.zzabh;
        // zzaeb was used once before, to mask zzzc at the start of the second chain; from here on
        // its updated value masks the zzadp-based terms.
        this.a.zzaeb = this.a.zzabh ^ this.a.zzaeb;
        this.a.zzadx = this.a.zzaao & this.a.zzadx;
        this.a.zzadx = this.a.zzaag ^ this.a.zzadx;
        this.a.zzadx = this.a.zzabe | this.a.zzadx;
        this.a.zzadx = this.a.zzzf ^ this.a.zzadx;
        this.a.zzadx = this.a.zzadx & (this.a.zzaca ^ -1);
        this.a.zzadx = this.a.zzabs ^ this.a.zzadx;
        this.a.zzacp = this.a.zzadx ^ this.a.zzacp;
        this.a.zzadt = this.a.zzacp ^ this.a.zzadt;
        this.a.zzacp = this.a.zzadt | this.a.zzaaj;
        this.a.zzadx = this.a.zzafa & (this.a.zzadt ^ -1);
        this.a.zzabq = this.a.zzaao & (this.a.zzabq ^ -1);
        this.a.zzabq = this.a.zzadz ^ this.a.zzabq;
        this.a.zzaea = this.a.zzabq ^ this.a.zzaea;
        this.a.zzaea = this.a.zzaca | this.a.zzaea;
        this.a.zzaea = this.a.zzadj ^ this.a.zzaea;
        this.a.zzaad = this.a.zzaea ^ this.a.zzaad;
        // zzabl is folded here and then paired with zzzj, zzaan, zzaah and zzzr, several of which
        // were updated earlier in this call, so each of the following combinations depends on
        // every fold that came before it.
        this.a.zzabl = this.a.zzaad ^ this.a.zzabl;
        this.a.zzaad = this.a.zzabl & (this.a.zzzj ^ -1);
        this.a.zzaea = this.a.zzabl & this.a.zzzj;
        this.a.zzaea = this.a.zzaan ^ this.a.zzaea;
        this.a.zzadj = this.a.zzabl & this.a.zzaej;
        this.a.zzabq = this.a.zzabl & this.a.zzzj;
        this.a.zzabq = this.a.zzaen ^ this.a.zzabq;
        this.a.zzadz = this.a.zzaah & (this.a.zzabl ^ -1);
        this.a.zzabs = this.a.zzabl & (this.a.zzzr ^ -1);
        this.a.zzzf = this.a.zzabl & this.a.zzacc;
        this.a.zzzf = this.a.zzaej ^ this.a.zzzf;
        this.a.zzabh = this.a.zzabl & (this.a.zzzj ^ -1);
        this.a.zzabh = this.a.zzaej ^ this.a.zzabh;
        this.a.zzafm = this.a.zzabl & (this.a.zzaan ^ -1);
        this.a.zzafm = this.a.zzaen ^ this.a.zzafm;
        this.a.zzadc = this.a.zzabc ^ this.a.zzabl;
        // zzaed is zzabl | zzaah, and the next step removes zzaah again, leaving zzael = zzabl &
        // ~zzaah: for zzabl=1 and zzaah=0 the bit is 1, and for zzaah=1 it is 0 whatever zzabl is.
        this.a.zzaed = this.a.zzabl | this.a.zzaah;
        this.a.zzael = this.a.zzaed & (this.a.zzaah ^ -1);
        this.a.zzagd = this.a.zzzr | this.a.zzaed;
        this.a.zzabi = this.a.zzaed & (this.a.zzzr ^ -1);
        this.a.zzagg = this.a.zzabl & this.a.zzaah;
        this.a.zzagb = this.a.zzaah & (this.a.zzagg ^ -1);
        this.a.zzaem = this.a.zzagb & (this.a.zzzr ^ -1);
        this.a.zzage = this.a.zzzr | this.a.zzagb;
        this.a.zzzu = this.a.zzaen ^ this.a.zzabl;
        this.a.zzaay = this.a.zzabl & this.a.zzzj;
        this.a.zzafy = this.a.zzabl ^ this.a.zzaah;
        this.a.zzact = this.a.zzabl & (this.a.zzaej ^ -1);
        this.a.zzact = this.a.zzzj ^ this.a.zzact;
        this.a.zzabc = this.a.zzabl & (this.a.zzabc ^ -1);
        this.a.zzabc = this.a.zzaan ^ this.a.zzabc;
        this.a.zzagc = this.a.zzabl & this.a.zzacc;
        this.a.zzagc = this.a.zzzj ^ this.a.zzagc;
        this.a.zzaga = this.a.zzabl & (this.a.zzaah ^ -1);
        this.a.zzaga = this.a.zzaga & (this.a.zzzr ^ -1);
        this.a.zzaet = this.a.zzabl & this.a.zzafl;
        this.a.zzaet = this.a.zzaej ^ this.a.zzaet;
        this.a.zzagf = this.a.zzabl & this.a.zzzj;
        this.a.zzagf = this.a.zzaej ^ this.a.zzagf;
        this.a.zzaej = this.a.zzaao & (this.a.zzaag ^ -1);
        this.a.zzaej = this.a.zzadl ^ this.a.zzaej;
        this.a.zzacu = this.a.zzaej ^ this.a.zzacu;
        this.a.zzzt = this.a.zzacu ^ this.a.zzzt;
        // zzaaf is folded here. In the block that follows, AND-NOT with zzabd drops bits where
        // zzabd is set (a few steps OR with it instead), and zzaav is then applied as a mask
        // before the results are folded into zze, zzaff, zzzg and zzzy.
        this.a.zzaaf = this.a.zzzt ^ this.a.zzaaf;
        this.a.zzzt = this.a.zzaaf & (this.a.zzzj ^ -1);
        this.a.zzzt = this.a.zzaea ^ this.a.zzzt;
        this.a.zzagc = this.a.zzagc & (this.a.zzaaf ^ -1);
        this.a.zzagc = this.a.zzzu ^ this.a.zzagc;
        this.a.zzzu = this.a.zzadj & (this.a.zzaaf ^ -1);
        this.a.zzzu = this.a.zzaan ^ this.a.zzzu;
        this.a.zzzu = this.a.zzzu & (this.a.zzabd ^ -1);
        this.a.zzaet = this.a.zzaet & (this.a.zzaaf ^ -1);
        this.a.zzaet = this.a.zzaay ^ this.a.zzaet;
        this.a.zzaen = this.a.zzaen | this.a.zzaaf;
        this.a.zzaen = this.a.zzabq ^ this.a.zzaen;
        this.a.zzaen = this.a.zzaen & (this.a.zzabd ^ -1);
        this.a.zzabq = this.a.zzagf & (this.a.zzaaf ^ -1);
        this.a.zzabq = this.a.zzacc ^ this.a.zzabq;
        this.a.zzabq = this.a.zzabq & (this.a.zzabd ^ -1);
        this.a.zzacc = this.a.zzafl & (this.a.zzaaf ^ -1);
        this.a.zzacc = this.a.zzagf ^ this.a.zzacc;
        this.a.zzacc = this.a.zzacc & (this.a.zzabd ^ -1);
        this.a.zzacc = this.a.zzaet ^ this.a.zzacc;
        this.a.zzacc = this.a.zzaav & (this.a.zzacc ^ -1);
        this.a.zzaet = this.a.zzaaf & (this.a.zzzj ^ -1);
        this.a.zzaet = this.a.zzafl ^ this.a.zzaet;
        this.a.zzafl = this.a.zzzf & (this.a.zzaaf ^ -1);
        this.a.zzafl = this.a.zzabc ^ this.a.zzafl;
        this.a.zzabq = this.a.zzafl ^ this.a.zzabq;
        this.a.zzabq = this.a.zzaav & (this.a.zzabq ^ -1);
        this.a.zzafl = this.a.zzzx & (this.a.zzaaf ^ -1);
        this.a.zzabc = this.a.zzaaf | this.a.zzadc;
        this.a.zzabc = this.a.zzabc & (this.a.zzabd ^ -1);
        this.a.zzafm = this.a.zzafm | this.a.zzaaf;
        this.a.zzafm = this.a.zzabh ^ this.a.zzafm;
        this.a.zzafm = this.a.zzabd | this.a.zzafm;
        this.a.zzafm = this.a.zzzt ^ this.a.zzafm;
        this.a.zzacc = this.a.zzafm ^ this.a.zzacc;
        // zze is the target of an in-place XOR; it is not read again below, so this value is what
        // the call leaves in it.
        this.a.zzze = this.a.zzacc ^ this.a.zzze;
        this.a.zzacc = this.a.zzaaf & this.a.zzaad;
        this.a.zzacc = this.a.zzacc & (this.a.zzabd ^ -1);
        this.a.zzacc = this.a.zzaet ^ this.a.zzacc;
        this.a.zzacc = this.a.zzaav & (this.a.zzacc ^ -1);
        this.a.zzaet = this.a.zzact & (this.a.zzaaf ^ -1);
        this.a.zzaet = this.a.zzaea ^ this.a.zzaet;
        this.a.zzabc = this.a.zzaet ^ this.a.zzabc;
        this.a.zzabq = this.a.zzabc ^ this.a.zzabq;
        // zzaff is folded here; its new value later pairs with zzaai and zzaca in the AND-NOT and
        // OR combinations after each of those is updated.
        this.a.zzaff = this.a.zzabq ^ this.a.zzaff;
        this.a.zzadj = this.a.zzaaf & (this.a.zzadj ^ -1);
        this.a.zzadj = this.a.zzact ^ this.a.zzadj;
        this.a.zzzu = this.a.zzadj ^ this.a.zzzu;
        this.a.zzadc = this.a.zzaaf & (this.a.zzadc ^ -1);
        this.a.zzadc = this.a.zzaea ^ this.a.zzadc;
        this.a.zzaen = this.a.zzadc ^ this.a.zzaen;
        this.a.zzaen = this.a.zzaav & (this.a.zzaen ^ -1);
        this.a.zzaen = this.a.zzzu ^ this.a.zzaen;
        // zzzg is folded here and is read again only after zzaba is updated, where the
        // combinations of zzzg and zzaba are formed, and in the final zzaac block.
        this.a.zzzg = this.a.zzaen ^ this.a.zzzg;
        this.a.zzaad = this.a.zzaaf & this.a.zzaad;
        this.a.zzaad = this.a.zzzf ^ this.a.zzaad;
        this.a.zzaad = this.a.zzabd | this.a.zzaad;
        this.a.zzaad = this.a.zzagc ^ this.a.zzaad;
        this.a.zzacc = this.a.zzaad ^ this.a.zzacc;
        this.a.zzzy = this.a.zzacc ^ this.a.zzzy;
        // These steps pair the new zzzy with zzagh. For one bit with zzagh=1, zzzy=0: zzacc=1,
        // zzaad=1, zzagc=1, zzzf=1, zzaen=0, zzzu=0 and zzadc=0. zzzf always equals zzacc, and
        // zzzu always equals zzadc, since zzzy & ~(zzzy & ~zzagh) reduces to zzzy & zzagh.
        this.a.zzacc = this.a.zzagh | this.a.zzzy;
        this.a.zzaad = this.a.zzagh ^ this.a.zzzy;
        this.a.zzagc = this.a.zzagh & (this.a.zzzy ^ -1);
        this.a.zzzf = this.a.zzagc | this.a.zzzy;
        this.a.zzaen = this.a.zzzy & (this.a.zzagh ^ -1);
        this.a.zzzu = this.a.zzzy & (this.a.zzaen ^ -1);
        this.a.zzadc = this.a.zzzy & this.a.zzagh;
        // A third chain starts here: zzzc, still masked by zzaeb from earlier, is folded into
        // zzabv and then through zzadm and zzada into zzaau.
        this.a.zzabv = this.a.zzzc ^ this.a.zzabv;
        this.a.zzadm = this.a.zzabv ^ this.a.zzadm;
        this.a.zzadm = this.a.zzadp & (this.a.zzadm ^ -1);
        this.a.zzadm = this.a.zzacs ^ this.a.zzadm;
        this.a.zzada = this.a.zzadm ^ this.a.zzada;
        this.a.zzaau = this.a.zzada ^ this.a.zzaau;
        this.a.zzada = this.a.zzaau & (this.a.zzaee ^ -1);
        // zzadm and zzada receive the same value, zzaau & ~zzaee & ~zzadu; they diverge later, as
        // zzada is XORed with zzacs while zzadm waits for the zzada ^ zzadm step below.
        this.a.zzadm = this.a.zzada & (this.a.zzadu ^ -1);
        this.a.zzada = this.a.zzada & (this.a.zzadu ^ -1);
        this.a.zzacs = this.a.zzaee | this.a.zzaau;
        this.a.zzabv = this.a.zzadu | this.a.zzacs;
        this.a.zzabv = this.a.zzacs ^ this.a.zzabv;
        this.a.zzacg = this.a.zzabv ^ this.a.zzacg;
        // OR with zzaam sets bits wherever zzaam is set. Until its in-place fold after the zzzq
        // group, zzaam is read only in such ORs and in one AND-NOT.
        this.a.zzacg = this.a.zzaam | this.a.zzacg;
        this.a.zzabv = this.a.zzacs & (this.a.zzaee ^ -1);
        this.a.zzabv = this.a.zzadu | this.a.zzabv;
        this.a.zzada = this.a.zzacs ^ this.a.zzada;
        this.a.zzada = this.a.zzabg & (this.a.zzada ^ -1);
        this.a.zzada = this.a.zzaee ^ this.a.zzada;
        this.a.zzafi = this.a.zzada ^ this.a.zzafi;
        this.a.zzafi = this.a.zzadg | this.a.zzafi;
        this.a.zzada = this.a.zzaee & (this.a.zzaau ^ -1);
        this.a.zzacx = this.a.zzada ^ this.a.zzacx;
        this.a.zzacx = this.a.zzabg & this.a.zzacx;
        this.a.zzacg = this.a.zzacx ^ this.a.zzacg;
        this.a.zzacg = this.a.zzacg & (this.a.zzadg ^ -1);
        this.a.zzacx = this.a.zzada & (this.a.zzadu ^ -1);
        this.a.zzacx = this.a.zzacx & (this.a.zzabg ^ -1);
        this.a.zzacx = this.a.zzaam | this.a.zzacx;
        this.a.zzada = this.a.zzada & (this.a.zzadu ^ -1);
        this.a.zzada = this.a.zzacs ^ this.a.zzada;
        this.a.zzacz = this.a.zzada ^ this.a.zzacz;
        this.a.zzacz = this.a.zzaam | this.a.zzacz;
        this.a.zzada = this.a.zzaau ^ this.a.zzaee;
        this.a.zzzc = this.a.zzadu | this.a.zzada;
        this.a.zzzc = this.a.zzacs ^ this.a.zzzc;
        this.a.zzaea = this.a.zzabg & (this.a.zzzc ^ -1);
        this.a.zzadm = this.a.zzada ^ this.a.zzadm;
        this.a.zzadm = this.a.zzabg | this.a.zzadm;
        this.a.zzadj = this.a.zzaau & this.a.zzaee;
        this.a.zzabw = this.a.zzadj ^ this.a.zzabw;
        this.a.zzabw = this.a.zzaam | this.a.zzabw;
        this.a.zzact = this.a.zzadj & (this.a.zzadu ^ -1);
        this.a.zzact = this.a.zzacs ^ this.a.zzact;
        this.a.zzact = this.a.zzaam | this.a.zzact;
        this.a.zzabq = this.a.zzadu | this.a.zzadj;
        this.a.zzabq = this.a.zzadj ^ this.a.zzabq;
        this.a.zzafj = this.a.zzabq ^ this.a.zzafj;
        this.a.zzafj = this.a.zzaam | this.a.zzafj;
        this.a.zzabq = this.a.zzadj & this.a.zzabg;
        this.a.zzabc = this.a.zzadu | this.a.zzadj;
        this.a.zzabc = this.a.zzada ^ this.a.zzabc;
        this.a.zzabq = this.a.zzabc ^ this.a.zzabq;
        this.a.zzacx = this.a.zzabq ^ this.a.zzacx;
        this.a.zzabq = this.a.zzaee & (this.a.zzadj ^ -1);
        this.a.zzabc = this.a.zzadu | this.a.zzabq;
        this.a.zzabc = this.a.zzabg & (this.a.zzabc ^ -1);
        this.a.zzaet = this.a.zzadu | this.a.zzabq;
        this.a.zzaet = this.a.zzacs ^ this.a.zzaet;
        this.a.zzabc = this.a.zzaet ^ this.a.zzabc;
        this.a.zzact = this.a.zzabc ^ this.a.zzact;
        this.a.zzact = this.a.zzact & (this.a.zzadg ^ -1);
        this.a.zzabv = this.a.zzabq ^ this.a.zzabv;
        this.a.zzafc = this.a.zzabv ^ this.a.zzafc;
        this.a.zzabw = this.a.zzafc ^ this.a.zzabw;
        this.a.zzafi = this.a.zzabw ^ this.a.zzafi;
        // zzzz is folded here for the first time; it was not read before this point. zzafi then
        // takes zzael ^ zzzz, with zzael still holding zzabl & ~zzaah.
        this.a.zzzz = this.a.zzafi ^ this.a.zzzz;
        this.a.zzafi = this.a.zzael ^ this.a.zzzz;
        this.a.zzabw = this.a.zzzr | this.a.zzafi;
        this.a.zzafc = this.a.zzafi & this.a.zzzr;
        this.a.zzafc = this.a.zzafi ^ this.a.zzafc;
        this.a.zzafc = this.a.zzzj & (this.a.zzafc ^ -1);
        this.a.zzafi = this.a.zzzz & (this.a.zzagg ^ -1);
        this.a.zzafi = this.a.zzaed ^ this.a.zzafi;
        this.a.zzabs = this.a.zzafi ^ this.a.zzabs;
        this.a.zzabs = this.a.zzzj & (this.a.zzabs ^ -1);
        this.a.zzabq = this.a.zzzz & this.a.zzafy;
        this.a.zzabq = this.a.zzaed ^ this.a.zzabq;
        this.a.zzabq = this.a.zzzr | this.a.zzabq;
        this.a.zzabc = this.a.zzzz & (this.a.zzaed ^ -1);
        this.a.zzabc = this.a.zzadz ^ this.a.zzabc;
        this.a.zzabw = this.a.zzabc ^ this.a.zzabw;
        this.a.zzabw = this.a.zzzj & (this.a.zzabw ^ -1);
        this.a.zzabc = this.a.zzzz & this.a.zzabl;
        this.a.zzabq = this.a.zzabc ^ this.a.zzabq;
        this.a.zzabw = this.a.zzabq ^ this.a.zzabw;
        this.a.zzabw = this.a.zzaap & this.a.zzabw;
        this.a.zzabq = this.a.zzzz & (this.a.zzagg ^ -1);
        this.a.zzabq = this.a.zzadz ^ this.a.zzabq;
        this.a.zzaga = this.a.zzabq ^ this.a.zzaga;
        this.a.zzabs = this.a.zzaga ^ this.a.zzabs;
        this.a.zzabs = this.a.zzaap & this.a.zzabs;
        this.a.zzaga = this.a.zzzz & this.a.zzabl;
        this.a.zzaga = this.a.zzaah ^ this.a.zzaga;
        this.a.zzaem = this.a.zzaga ^ this.a.zzaem;
        this.a.zzaem = this.a.zzzj & this.a.zzaem;
        this.a.zzaga = this.a.zzzz & (this.a.zzaed ^ -1);
        this.a.zzaga = this.a.zzael ^ this.a.zzaga;
        this.a.zzaem = this.a.zzaga ^ this.a.zzaem;
        this.a.zzaem = this.a.zzaap & (this.a.zzaem ^ -1);
        this.a.zzafy = this.a.zzzz & (this.a.zzafy ^ -1);
        this.a.zzafy = this.a.zzagg ^ this.a.zzafy;
        this.a.zzabi = this.a.zzafy ^ this.a.zzabi;
        this.a.zzafy = this.a.zzzz & this.a.zzaed;
        this.a.zzafy = this.a.zzagb ^ this.a.zzafy;
        this.a.zzage = this.a.zzafy ^ this.a.zzage;
        this.a.zzage = this.a.zzzj & this.a.zzage;
        this.a.zzach = this.a.zzafy ^ this.a.zzach;
        this.a.zzacf = this.a.zzach ^ this.a.zzacf;
        this.a.zzaem = this.a.zzacf ^ this.a.zzaem;
        // zzadu is read here with its value on entry; zzadu is overwritten only in the zzacr and
        // zzadn group, so this step must precede that one.
        this.a.zzaem = this.a.zzaem ^ this.a.zzadu;
        this.a.zzacf = this.a.zzzz & this.a.zzabl;
        this.a.zzacf = this.a.zzabl ^ this.a.zzacf;
        this.a.zzacf = this.a.zzacf & this.a.zzzr;
        this.a.zzacf = this.a.zzzj & (this.a.zzacf ^ -1);
        this.a.zzacf = this.a.zzabi ^ this.a.zzacf;
        this.a.zzabi = this.a.zzzz & (this.a.zzaed ^ -1);
        this.a.zzabi = this.a.zzaed ^ this.a.zzabi;
        this.a.zzagd = this.a.zzabi ^ this.a.zzagd;
        this.a.zzagd = this.a.zzzj & this.a.zzagd;
        this.a.zzagd = this.a.zzaap & (this.a.zzagd ^ -1);
        this.a.zzagd = this.a.zzacf ^ this.a.zzagd;
        // zzaai is folded here. Its new value is masked by zzaff three times in a row, so zzagd,
        // zzacf and zzabi start out equal and then diverge through different later updates.
        this.a.zzaai = this.a.zzagd ^ this.a.zzaai;
        this.a.zzagd = this.a.zzaai & (this.a.zzaff ^ -1);
        this.a.zzacf = this.a.zzaai & (this.a.zzaff ^ -1);
        this.a.zzabi = this.a.zzaai & (this.a.zzaff ^ -1);
        // zzaai ^ (zzaff | zzaai) reduces to zzaff & ~zzaai: for zzaff=1, zzaai=1 the OR is 1 and
        // the XOR clears it; for zzaff=1, zzaai=0 the bit stays set.
        this.a.zzaed = this.a.zzaff | this.a.zzaai;
        this.a.zzaed = this.a.zzaai ^ this.a.zzaed;
        this.a.zzach = this.a.zzaff | this.a.zzaai;
        this.a.zzafy = this.a.zzzz & (this.a.zzabl ^ -1);
        this.a.zzafy = this.a.zzael ^ this.a.zzafy;
        this.a.zzael = this.a.zzafy ^ this.a.zzzr;
        this.a.zzage = this.a.zzael ^ this.a.zzage;
        this.a.zzabs = this.a.zzage ^ this.a.zzabs;
        // zzaba is folded here and paired with zzzg. For one bit with zzaba=1, zzzg=0: zzabs=1,
        // zzage=0, zzael=1, zzagb=0, zzagg=0, zzaga=1 and zzabq=1. zzagg always equals zzage, and
        // zzabq always equals zzabs. These values are held until the zzaac block at the end.
        this.a.zzaba = this.a.zzabs ^ this.a.zzaba;
        this.a.zzabs = this.a.zzzg | this.a.zzaba;
        this.a.zzage = this.a.zzaba & this.a.zzzg;
        this.a.zzael = this.a.zzaba ^ this.a.zzzg;
        this.a.zzagb = this.a.zzzg & (this.a.zzaba ^ -1);
        this.a.zzagg = this.a.zzzg & (this.a.zzagb ^ -1);
        this.a.zzaga = this.a.zzaba & (this.a.zzzg ^ -1);
        this.a.zzabq = this.a.zzzg | this.a.zzaga;
        this.a.zzafy = this.a.zzzr | this.a.zzafy;
        this.a.zzafy = this.a.zzafi ^ this.a.zzafy;
        this.a.zzafc = this.a.zzafy ^ this.a.zzafc;
        this.a.zzabw = this.a.zzafc ^ this.a.zzabw;
        // zzabe is the target of an in-place XOR built from zzzr and the zzzz combinations; it is
        // not read again in this method.
        this.a.zzabe = this.a.zzabw ^ this.a.zzabe;
        this.a.zzabv = this.a.zzabg | this.a.zzabv;
        this.a.zzabv = this.a.zzzc ^ this.a.zzabv;
        this.a.zzabv = this.a.zzabv & (this.a.zzaam ^ -1);
        this.a.zzadj = this.a.zzabg | this.a.zzadj;
        this.a.zzafj = this.a.zzadj ^ this.a.zzafj;
        this.a.zzafj = this.a.zzadg | this.a.zzafj;
        this.a.zzafj = this.a.zzacx ^ this.a.zzafj;
        // zzadp is folded here and paired with zzaeg, zzzn, zzafh and zzaar. Several pairs are
        // formed more than once: zzabg and zzzc both start as zzadp & ~zzaeg & ~zzafh, and zzaec &
        // ~zzzn is assigned to zzabc, zzaet and zzzt in turn.
        this.a.zzadp = this.a.zzafj ^ this.a.zzadp;
        this.a.zzafj = this.a.zzadp & (this.a.zzaeg ^ -1);
        this.a.zzacx = this.a.zzafj & (this.a.zzzn ^ -1);
        this.a.zzacx = this.a.zzadp ^ this.a.zzacx;
        this.a.zzadj = this.a.zzafh | this.a.zzacx;
        this.a.zzadj = this.a.zzadp ^ this.a.zzadj;
        this.a.zzadj = this.a.zzaar | this.a.zzadj;
        this.a.zzabg = this.a.zzafj & (this.a.zzafh ^ -1);
        this.a.zzzc = this.a.zzafj & (this.a.zzafh ^ -1);
        this.a.zzafe = this.a.zzadp & (this.a.zzafe ^ -1);
        this.a.zzafe = this.a.zzzd ^ this.a.zzafe;
        this.a.zzzd = this.a.zzaeb & this.a.zzafe;
        this.a.zzabw = this.a.zzadp | this.a.zzabr;
        this.a.zzabw = this.a.zzabw & (this.a.zzaeb ^ -1);
        this.a.zzabw = this.a.zzafe ^ this.a.zzabw;
        this.a.zzafe = this.a.zzaeg & (this.a.zzadp ^ -1);
        this.a.zzafc = this.a.zzafe & (this.a.zzzn ^ -1);
        this.a.zzafy = this.a.zzafc & (this.a.zzafh ^ -1);
        this.a.zzafc = this.a.zzafh | this.a.zzafc;
        this.a.zzaec = this.a.zzadp | this.a.zzaec;
        this.a.zzaec = this.a.zzabo ^ this.a.zzaec;
        this.a.zzzd = this.a.zzaec ^ this.a.zzzd;
        this.a.zzaec = this.a.zzaeg | this.a.zzadp;
        this.a.zzafi = this.a.zzzn | this.a.zzaec;
        this.a.zzadz = this.a.zzafh | this.a.zzaec;
        this.a.zzadz = this.a.zzaec ^ this.a.zzadz;
        this.a.zzabc = this.a.zzaec & (this.a.zzzn ^ -1);
        this.a.zzabc = this.a.zzaeg ^ this.a.zzabc;
        this.a.zzzc = this.a.zzabc ^ this.a.zzzc;
        this.a.zzzc = this.a.zzaar | this.a.zzzc;
        // zzabc is recomputed with the same expression it held four steps above, because that
        // earlier value has since been consumed into zzzc.
        this.a.zzabc = this.a.zzaec & (this.a.zzzn ^ -1);
        this.a.zzaet = this.a.zzaec & (this.a.zzzn ^ -1);
        this.a.zzacs = this.a.zzaec & (this.a.zzadp ^ -1);
        this.a.zzafm = this.a.zzzn | this.a.zzacs;
        this.a.zzafm = this.a.zzafj ^ this.a.zzafm;
        this.a.zzzt = this.a.zzaec & (this.a.zzzn ^ -1);
        this.a.zzzt = this.a.zzafh | this.a.zzzt;
        this.a.zzafo = this.a.zzadp & this.a.zzafo;
        this.a.zzafo = this.a.zzaeb & (this.a.zzafo ^ -1);
        this.a.zzabh = this.a.zzaeg & this.a.zzadp;
        this.a.zzagf = this.a.zzabh & (this.a.zzzn ^ -1);
        this.a.zzagf = this.a.zzadp ^ this.a.zzagf;
        this.a.zzaay = this.a.zzafh | this.a.zzagf;
        this.a.zzagf = this.a.zzagf & this.a.zzafh;
        this.a.zzagf = this.a.zzadp ^ this.a.zzagf;
        this.a.zzagf = this.a.zzaar | this.a.zzagf;
        this.a.zzacu = this.a.zzadp & (this.a.zzabh ^ -1);
        this.a.zzaej = this.a.zzzn | this.a.zzacu;
        this.a.zzaej = this.a.zzaec ^ this.a.zzaej;
        this.a.zzafc = this.a.zzaej ^ this.a.zzafc;
        this.a.zzadj = this.a.zzafc ^ this.a.zzadj;
        this.a.zzaet = this.a.zzacu ^ this.a.zzaet;
        this.a.zzabx = this.a.zzaet ^ this.a.zzabx;
        this.a.zzabx = this.a.zzabx & (this.a.zzaar ^ -1);
        this.a.zzabx = this.a.zzadz ^ this.a.zzabx;
        this.a.zzabx = this.a.zzadk & (this.a.zzabx ^ -1);
        this.a.zzafy = this.a.zzabh ^ this.a.zzafy;
        this.a.zzadz = this.a.zzabh & (this.a.zzzn ^ -1);
        this.a.zzadz = this.a.zzafe ^ this.a.zzadz;
        this.a.zzafe = this.a.zzzn | this.a.zzadp;
        this.a.zzafe = this.a.zzaec ^ this.a.zzafe;
        this.a.zzafe = this.a.zzafh & (this.a.zzafe ^ -1);
        this.a.zzafe = this.a.zzadp ^ this.a.zzafe;
        this.a.zzafe = this.a.zzafe & (this.a.zzaar ^ -1);
        this.a.zzzi = this.a.zzzi & (this.a.zzadp ^ -1);
        this.a.zzaby = this.a.zzadp & this.a.zzaby;
        this.a.zzaby = this.a.zzacw ^ this.a.zzaby;
        this.a.zzaby = this.a.zzaeb & this.a.zzaby;
        this.a.zzaby = this.a.zzafw ^ this.a.zzaby;
        this.a.zzaby = this.a.zzafh | this.a.zzaby;
        this.a.zzaby = this.a.zzzd ^ this.a.zzaby;
        // zzaas is folded a second time, with a value built from zzadp and zzaeb; the final zzaac
        // block reads this second value, while the zzaas run near the top used the first.
        this.a.zzaas = this.a.zzaby ^ this.a.zzaas;
        this.a.zzaby = this.a.zzaas & (this.a.zzagg ^ -1);
        this.a.zzaby = this.a.zzaba ^ this.a.zzaby;
        this.a.zzaby = this.a.zzadw | this.a.zzaby;
        this.a.zzzd = this.a.zzaas & (this.a.zzaga ^ -1);
        this.a.zzafw = this.a.zzaeg ^ this.a.zzadp;
        this.a.zzacw = this.a.zzafw & (this.a.zzzn ^ -1);
        this.a.zzacw = this.a.zzabh ^ this.a.zzacw;
        this.a.zzaay = this.a.zzacw ^ this.a.zzaay;
        this.a.zzagf = this.a.zzaay ^ this.a.zzagf;
        this.a.zzafi = this.a.zzafw ^ this.a.zzafi;
        this.a.zzzt = this.a.zzafi ^ this.a.zzzt;
        this.a.zzzc = this.a.zzzt ^ this.a.zzzc;
        this.a.zzabx = this.a.zzzc ^ this.a.zzabx;
        // zzzq is folded here and paired with zzagh, zzzy, zzaen, zzagc, zzaad and zzacc, the
        // values formed right after the zzzy fold, so those must stay unchanged until this point.
        this.a.zzzq = this.a.zzabx ^ this.a.zzzq;
        this.a.zzabx = this.a.zzzq & this.a.zzagh;
        this.a.zzabx = this.a.zzagh ^ this.a.zzabx;
        this.a.zzzc = this.a.zzacc ^ this.a.zzzq;
        this.a.zzzt = this.a.zzzq & this.a.zzagh;
        this.a.zzzt = this.a.zzzy ^ this.a.zzzt;
        this.a.zzafi = this.a.zzzq & this.a.zzaen;
        this.a.zzaay = this.a.zzzq & (this.a.zzagh ^ -1);
        this.a.zzaay = this.a.zzagh ^ this.a.zzaay;
        this.a.zzacw = this.a.zzzq & this.a.zzzy;
        this.a.zzacw = this.a.zzaen ^ this.a.zzacw;
        this.a.zzabh = this.a.zzzq & this.a.zzagc;
        this.a.zzabh = this.a.zzzf ^ this.a.zzabh;
        this.a.zzzf = this.a.zzzq & this.a.zzzf;
        this.a.zzzf = this.a.zzadc ^ this.a.zzzf;
        this.a.zzaec = this.a.zzzq & (this.a.zzaad ^ -1);
        this.a.zzaec = this.a.zzaen ^ this.a.zzaec;
        // zzaet and zzacu both start as zzzq & ~zzagh, and zzabx and zzaay both reduce to zzagh &
        // ~zzzq; they differ only by the XOR that follows each.
        this.a.zzaet = this.a.zzzq & (this.a.zzagh ^ -1);
        this.a.zzaet = this.a.zzzy ^ this.a.zzaet;
        this.a.zzacu = this.a.zzzq & (this.a.zzagh ^ -1);
        this.a.zzacu = this.a.zzagc ^ this.a.zzacu;
        this.a.zzafc = this.a.zzzq & this.a.zzaad;
        this.a.zzafc = this.a.zzaad ^ this.a.zzafc;
        this.a.zzaej = this.a.zzzq & (this.a.zzacc ^ -1);
        this.a.zzaej = this.a.zzadc ^ this.a.zzaej;
        this.a.zzadc = this.a.zzzq & this.a.zzagh;
        this.a.zzadc = this.a.zzagc ^ this.a.zzadc;
        this.a.zzagc = this.a.zzafw & (this.a.zzzn ^ -1);
        this.a.zzagc = this.a.zzafj ^ this.a.zzagc;
        this.a.zzabg = this.a.zzagc ^ this.a.zzabg;
        this.a.zzabg = this.a.zzabg & (this.a.zzaar ^ -1);
        this.a.zzabg = this.a.zzadk & (this.a.zzabg ^ -1);
        this.a.zzagc = this.a.zzafh | this.a.zzafw;
        this.a.zzagc = this.a.zzacx ^ this.a.zzagc;
        this.a.zzagc = this.a.zzagc & (this.a.zzaar ^ -1);
        this.a.zzagc = this.a.zzafy ^ this.a.zzagc;
        this.a.zzagc = this.a.zzadk & this.a.zzagc;
        this.a.zzagc = this.a.zzadj ^ this.a.zzagc;
        // zzadd is the target of an in-place XOR from the zzafh and zzaar chain, masked by zzadk;
        // it is not read again below.
        this.a.zzadd = this.a.zzagc ^ this.a.zzadd;
        this.a.zzabc = this.a.zzafw ^ this.a.zzabc;
        this.a.zzabc = this.a.zzafh | this.a.zzabc;
        this.a.zzabc = this.a.zzafm ^ this.a.zzabc;
        this.a.zzafe = this.a.zzabc ^ this.a.zzafe;
        this.a.zzabg = this.a.zzafe ^ this.a.zzabg;
        // zzaam is folded only here, after all of its earlier reads, so every OR with zzaam in the
        // zzaau group used its value on entry.
        this.a.zzaam = this.a.zzabg ^ this.a.zzaam;
        this.a.zzafs = this.a.zzafs & (this.a.zzadp ^ -1);
        this.a.zzacr = this.a.zzadp & this.a.zzacr;
        this.a.zzacr = this.a.zzaeb & this.a.zzacr;
        this.a.zzadr = this.a.zzadp & (this.a.zzadr ^ -1);
        this.a.zzadr = this.a.zzafx ^ this.a.zzadr;
        this.a.zzadr = this.a.zzaeb & this.a.zzadr;
        this.a.zzadr = this.a.zzzi ^ this.a.zzadr;
        this.a.zzadr = this.a.zzafh | this.a.zzadr;
        this.a.zzaft = this.a.zzadp & this.a.zzaft;
        this.a.zzaft = this.a.zzacv ^ this.a.zzaft;
        this.a.zzaft = this.a.zzaeb & this.a.zzaft;
        this.a.zzaft = this.a.zzafs ^ this.a.zzaft;
        this.a.zzaft = this.a.zzafh | this.a.zzaft;
        this.a.zzaft = this.a.zzabw ^ this.a.zzaft;
        // zzaao is folded a second time; this value is not read again in this method, unlike the
        // first fold, which fed the long zzaao run.
        this.a.zzaao = this.a.zzaft ^ this.a.zzaao;
        this.a.zzaft = this.a.zzafh | this.a.zzadp;
        this.a.zzaft = this.a.zzadz ^ this.a.zzaft;
        this.a.zzaft = this.a.zzaar | this.a.zzaft;
        this.a.zzafu = this.a.zzadp & (this.a.zzafu ^ -1);
        this.a.zzafu = this.a.zzabk ^ this.a.zzafu;
        this.a.zzabk = this.a.zzzn | this.a.zzadp;
        this.a.zzabk = this.a.zzafh | this.a.zzabk;
        this.a.zzabk = this.a.zzacs ^ this.a.zzabk;
        this.a.zzaft = this.a.zzabk ^ this.a.zzaft;
        this.a.zzaft = this.a.zzadk & (this.a.zzaft ^ -1);
        this.a.zzaft = this.a.zzagf ^ this.a.zzaft;
        // zzaca is folded here and paired with zzaai and zzaff; zzagf and zzaft are both first set
        // to zzaff | (zzaai | zzaca), then zzaft is XORed with zzaca.
        this.a.zzaca = this.a.zzaft ^ this.a.zzaca;
        this.a.zzaft = this.a.zzaai | this.a.zzaca;
        this.a.zzagf = this.a.zzaff | this.a.zzaft;
        this.a.zzaft = this.a.zzaff | this.a.zzaft;
        this.a.zzaft = this.a.zzaca ^ this.a.zzaft;
        this.a.zzabk = this.a.zzaca ^ this.a.zzaai;
        this.a.zzacs = this.a.zzaff | this.a.zzabk;
        this.a.zzadz = this.a.zzabk & (this.a.zzaff ^ -1);
        this.a.zzabw = this.a.zzabk ^ this.a.zzaff;
        this.a.zzafs = this.a.zzaai & (this.a.zzaca ^ -1);
        this.a.zzacv = this.a.zzaai & (this.a.zzafs ^ -1);
        this.a.zzacv = this.a.zzaff | this.a.zzacv;
        this.a.zzacv = this.a.zzafs ^ this.a.zzacv;
        this.a.zzagd = this.a.zzafs ^ this.a.zzagd;
        this.a.zzadz = this.a.zzafs ^ this.a.zzadz;
        this.a.zzzi = this.a.zzaca & this.a.zzaai;
        this.a.zzzi = this.a.zzzi ^ this.a.zzaff;
        this.a.zzafx = this.a.zzaca & (this.a.zzaai ^ -1);
        this.a.zzabg = this.a.zzaai | this.a.zzafx;
        this.a.zzacs = this.a.zzabg ^ this.a.zzacs;
        this.a.zzabg = this.a.zzabg & (this.a.zzaff ^ -1);
        this.a.zzabg = this.a.zzaca ^ this.a.zzabg;
        this.a.zzafe = this.a.zzaff | this.a.zzafx;
        this.a.zzafe = this.a.zzabk ^ this.a.zzafe;
        this.a.zzabk = this.a.zzafx & (this.a.zzaff ^ -1);
        this.a.zzabi = this.a.zzafx ^ this.a.zzabi;
        this.a.zzafr = this.a.zzadp & (this.a.zzafr ^ -1);
        this.a.zzafr = this.a.zzafa ^ this.a.zzafr;
        this.a.zzafr = this.a.zzaeb & (this.a.zzafr ^ -1);
        this.a.zzafr = this.a.zzafu ^ this.a.zzafr;
        this.a.zzadr = this.a.zzafr ^ this.a.zzadr;
        // zzaaa is folded here. The combinations of zzaaa with zzaai and zzaff that follow are
        // then masked by zzack, which holds its value from the fold in the zzabf section.
        this.a.zzaaa = this.a.zzadr ^ this.a.zzaaa;
        this.a.zzaft = this.a.zzaft & (this.a.zzaaa ^ -1);
        this.a.zzaft = this.a.zzabw ^ this.a.zzaft;
        this.a.zzadr = this.a.zzaed & this.a.zzaaa;
        this.a.zzadr = this.a.zzach ^ this.a.zzadr;
        this.a.zzadr = this.a.zzack & (this.a.zzadr ^ -1);
        this.a.zzabg = this.a.zzaaa | this.a.zzabg;
        this.a.zzacf = this.a.zzaaa & (this.a.zzacf ^ -1);
        this.a.zzacf = this.a.zzacs ^ this.a.zzacf;
        this.a.zzaed = this.a.zzaed & this.a.zzaaa;
        this.a.zzaed = this.a.zzagf ^ this.a.zzaed;
        this.a.zzadr = this.a.zzaed ^ this.a.zzadr;
        this.a.zzaed = this.a.zzafs & (this.a.zzaaa ^ -1);
        this.a.zzaed = this.a.zzafs ^ this.a.zzaed;
        this.a.zzaed = this.a.zzack & (this.a.zzaed ^ -1);
        this.a.zzaed = this.a.zzacf ^ this.a.zzaed;
        this.a.zzafe = this.a.zzaaa & (this.a.zzafe ^ -1);
        this.a.zzafe = this.a.zzabw ^ this.a.zzafe;
        this.a.zzach = this.a.zzaaa & (this.a.zzach ^ -1);
        this.a.zzach = this.a.zzadz ^ this.a.zzach;
        this.a.zzach = this.a.zzack & (this.a.zzach ^ -1);
        this.a.zzach = this.a.zzabg ^ this.a.zzach;
        this.a.zzafs = this.a.zzaaa & (this.a.zzafs ^ -1);
        this.a.zzafs = this.a.zzaca ^ this.a.zzafs;
        this.a.zzafs = this.a.zzack & (this.a.zzafs ^ -1);
        this.a.zzafs = this.a.zzaft ^ this.a.zzafs;
        this.a.zzacv = this.a.zzacv ^ this.a.zzaaa;
        this.a.zzaft = this.a.zzaaa & (this.a.zzzi ^ -1);
        this.a.zzaft = this.a.zzaca ^ this.a.zzaft;
        this.a.zzaft = this.a.zzaft & this.a.zzack;
        this.a.zzaft = this.a.zzacv ^ this.a.zzaft;
        this.a.zzzi = this.a.zzaaa | this.a.zzzi;
        this.a.zzzi = this.a.zzabw ^ this.a.zzzi;
        this.a.zzzi = this.a.zzack & (this.a.zzzi ^ -1);
        this.a.zzabw = this.a.zzaai | this.a.zzaaa;
        this.a.zzabi = this.a.zzabi & this.a.zzaaa;
        this.a.zzabi = this.a.zzagd ^ this.a.zzabi;
        this.a.zzabi = this.a.zzack & (this.a.zzabi ^ -1);
        this.a.zzabi = this.a.zzafe ^ this.a.zzabi;
        this.a.zzafe = this.a.zzaaa & (this.a.zzaai ^ -1);
        this.a.zzabk = this.a.zzabk & this.a.zzaaa;
        this.a.zzabk = this.a.zzaai ^ this.a.zzabk;
        this.a.zzzi = this.a.zzabk ^ this.a.zzzi;
        this.a.zzabk = this.a.zzaaa & (this.a.zzaai ^ -1);
        this.a.zzafv = this.a.zzadp & this.a.zzafv;
        this.a.zzafv = this.a.zzaei ^ this.a.zzafv;
        this.a.zzacr = this.a.zzafv ^ this.a.zzacr;
        this.a.zzacr = this.a.zzacr & (this.a.zzafh ^ -1);
        this.a.zzabo = this.a.zzadp & (this.a.zzabo ^ -1);
        this.a.zzabo = this.a.zzafn ^ this.a.zzabo;
        this.a.zzafo = this.a.zzabo ^ this.a.zzafo;
        this.a.zzacr = this.a.zzafo ^ this.a.zzacr;
        // zzacr is XORed with zzaau as folded in the third chain; zzaau is overwritten a few
        // statements later in the zzadn group, so this read must come first.
        this.a.zzacr = this.a.zzacr ^ this.a.zzaau;
        this.a.zzadu = this.a.zzaau & (this.a.zzadu ^ -1);
        this.a.zzadu = this.a.zzada ^ this.a.zzadu;
        this.a.zzadm = this.a.zzadu ^ this.a.zzadm;
        this.a.zzabv = this.a.zzadm ^ this.a.zzabv;
        this.a.zzact = this.a.zzabv ^ this.a.zzact;
        // zzadn is folded here and paired with zzzl, zzaeg, zzabn, zzacn and zzadk; the masked
        // results go into zzaag and zzaaq, and later into zzzo and zzaac.
        this.a.zzadn = this.a.zzact ^ this.a.zzadn;
        this.a.zzact = this.a.zzzl & (this.a.zzadn ^ -1);
        this.a.zzabv = this.a.zzaeg & this.a.zzact;
        this.a.zzadm = this.a.zzadn & this.a.zzzl;
        this.a.zzada = this.a.zzaeg & this.a.zzadm;
        this.a.zzada = this.a.zzact ^ this.a.zzada;
        this.a.zzada = this.a.zzabn | this.a.zzada;
        this.a.zzact = this.a.zzzl | this.a.zzadn;
        this.a.zzact = this.a.zzaeg & (this.a.zzact ^ -1);
        this.a.zzact = this.a.zzact & this.a.zzabn;
        this.a.zzact = this.a.zzacy ^ this.a.zzact;
        this.a.zzacy = this.a.zzadn & (this.a.zzzl ^ -1);
        this.a.zzaau = this.a.zzaeg & this.a.zzacy;
        this.a.zzaau = this.a.zzacy ^ this.a.zzaau;
        this.a.zzaau = this.a.zzaau & this.a.zzabn;
        this.a.zzabv = this.a.zzacy ^ this.a.zzabv;
        this.a.zzafo = this.a.zzabn | this.a.zzabv;
        this.a.zzabv = this.a.zzabv & this.a.zzabn;
        this.a.zzacy = this.a.zzzl | this.a.zzacy;
        this.a.zzabo = this.a.zzaeg & this.a.zzacy;
        this.a.zzabo = this.a.zzadm ^ this.a.zzabo;
        this.a.zzabv = this.a.zzabo ^ this.a.zzabv;
        this.a.zzacy = this.a.zzacy ^ this.a.zzaeg;
        this.a.zzacy = this.a.zzabn & this.a.zzacy;
        this.a.zzacy = this.a.zzaeo ^ this.a.zzacy;
        this.a.zzacy = this.a.zzacn & (this.a.zzacy ^ -1);
        this.a.zzaeo = this.a.zzadn & (this.a.zzabn ^ -1);
        this.a.zzaeo = this.a.zzaeu ^ this.a.zzaeo;
        this.a.zzaeo = this.a.zzacn & (this.a.zzaeo ^ -1);
        this.a.zzaeo = this.a.zzabv ^ this.a.zzaeo;
        this.a.zzaeo = this.a.zzaeo & (this.a.zzadk ^ -1);
        this.a.zzabv = this.a.zzadn ^ this.a.zzzl;
        this.a.zzaeq = this.a.zzabv ^ this.a.zzaeq;
        this.a.zzaeq = this.a.zzacn & this.a.zzaeq;
        this.a.zzaeq = this.a.zzact ^ this.a.zzaeq;
        this.a.zzact = this.a.zzaeg & (this.a.zzabv ^ -1);
        this.a.zzact = this.a.zzzl ^ this.a.zzact;
        this.a.zzaeu = this.a.zzabn | this.a.zzact;
        this.a.zzact = this.a.zzabn | this.a.zzact;
        this.a.zzabo = this.a.zzaeg & (this.a.zzabv ^ -1);
        this.a.zzabo = this.a.zzadn ^ this.a.zzabo;
        this.a.zzact = this.a.zzabo ^ this.a.zzact;
        this.a.zzact = this.a.zzacn & (this.a.zzact ^ -1);
        this.a.zzact = this.a.zzafo ^ this.a.zzact;
        this.a.zzact = this.a.zzact & (this.a.zzadk ^ -1);
        this.a.zzafo = this.a.zzaeg & (this.a.zzabv ^ -1);
        this.a.zzafo = this.a.zzabn | this.a.zzafo;
        this.a.zzadm = this.a.zzaeg & (this.a.zzadn ^ -1);
        this.a.zzadm = this.a.zzabv ^ this.a.zzadm;
        this.a.zzadm = this.a.zzadm ^ this.a.zzabn;
        this.a.zzaek = this.a.zzadn ^ this.a.zzaek;
        this.a.zzada = this.a.zzaek ^ this.a.zzada;
        this.a.zzzv = this.a.zzada ^ this.a.zzzv;
        this.a.zzact = this.a.zzzv ^ this.a.zzact;
        // zzaag is folded here; zzzt, built in the zzadp group, is then cleared wherever the new
        // zzaag is set.
        this.a.zzaag = this.a.zzact ^ this.a.zzaag;
        this.a.zzzt = this.a.zzzt & (this.a.zzaag ^ -1);
        this.a.zzact = this.a.zzacn & this.a.zzaek;
        this.a.zzact = this.a.zzadm ^ this.a.zzact;
        this.a.zzaeo = this.a.zzact ^ this.a.zzaeo;
        this.a.zzaaq = this.a.zzaeo ^ this.a.zzaaq;
        // zzaaq is folded one step above and now paired with zzaaa and zzaai. zzzv and zzada both
        // start as zzaaq & ~zzaaa & ~zzaai, and zzafv and zzaei both start as (zzaaa | that same
        // AND-NOT) & ~zzaai.
        this.a.zzaeo = this.a.zzaaq ^ this.a.zzaaa;
        this.a.zzact = this.a.zzaai | this.a.zzaaq;
        this.a.zzact = this.a.zzaeo ^ this.a.zzact;
        this.a.zzadm = this.a.zzaaq & (this.a.zzaaa ^ -1);
        this.a.zzzv = this.a.zzadm & (this.a.zzaai ^ -1);
        this.a.zzada = this.a.zzadm & (this.a.zzaai ^ -1);
        this.a.zzafn = this.a.zzaaa | this.a.zzadm;
        this.a.zzafv = this.a.zzafn & (this.a.zzaai ^ -1);
        this.a.zzaei = this.a.zzafn & (this.a.zzaai ^ -1);
        this.a.zzaei = this.a.zzaaa ^ this.a.zzaei;
        this.a.zzabk = this.a.zzadm ^ this.a.zzabk;
        this.a.zzagd = this.a.zzadm & (this.a.zzaai ^ -1);
        this.a.zzagd = this.a.zzaaa ^ this.a.zzagd;
        this.a.zzacv = this.a.zzaaq | this.a.zzaaa;
        this.a.zzabw = this.a.zzacv ^ this.a.zzabw;
        this.a.zzacv = this.a.zzaaq & (this.a.zzaai ^ -1);
        this.a.zzabg = this.a.zzaaa & (this.a.zzaaq ^ -1);
        this.a.zzada = this.a.zzabg ^ this.a.zzada;
        this.a.zzadz = this.a.zzaaa & (this.a.zzabg ^ -1);
        this.a.zzafv = this.a.zzadz ^ this.a.zzafv;
        this.a.zzacf = this.a.zzaai | this.a.zzadz;
        this.a.zzacf = this.a.zzabg ^ this.a.zzacf;
        this.a.zzagf = this.a.zzabg & (this.a.zzaai ^ -1);
        this.a.zzagf = this.a.zzafn ^ this.a.zzagf;
        this.a.zzafn = this.a.zzabg ^ this.a.zzaai;
        this.a.zzacs = this.a.zzaaq & (this.a.zzaai ^ -1);
        this.a.zzacs = this.a.zzaaq ^ this.a.zzacs;
        this.a.zzafr = this.a.zzaaq & this.a.zzaaa;
        this.a.zzafr = this.a.zzafr & (this.a.zzaai ^ -1);
        this.a.zzafr = this.a.zzadz ^ this.a.zzafr;
        this.a.zzaeu = this.a.zzaek ^ this.a.zzaeu;
        this.a.zzaeu = this.a.zzacn & this.a.zzaeu;
        this.a.zzafo = this.a.zzaek ^ this.a.zzafo;
        this.a.zzaeu = this.a.zzafo ^ this.a.zzaeu;
        this.a.zzaeu = this.a.zzaeu | this.a.zzadk;
        this.a.zzaeu = this.a.zzaeq ^ this.a.zzaeu;
        // zzzo is the target of an in-place XOR from the zzadn chain; it is not read again below.
        this.a.zzzo = this.a.zzaeu ^ this.a.zzzo;
        this.a.zzaeu = this.a.zzaeg & this.a.zzadn;
        this.a.zzaeu = this.a.zzabv ^ this.a.zzaeu;
        this.a.zzabv = this.a.zzabn & this.a.zzaeu;
        this.a.zzabv = this.a.zzaek ^ this.a.zzabv;
        this.a.zzacy = this.a.zzabv ^ this.a.zzacy;
        this.a.zzaeu = this.a.zzabn & (this.a.zzaeu ^ -1);
        this.a.zzaeu = this.a.zzabo ^ this.a.zzaeu;
        this.a.zzaeu = this.a.zzacn & this.a.zzaeu;
        this.a.zzaeu = this.a.zzaau ^ this.a.zzaeu;
        this.a.zzaeu = this.a.zzadk | this.a.zzaeu;
        this.a.zzaeu = this.a.zzacy ^ this.a.zzaeu;
        // zzaac is folded here. It masked many terms in the first zzaas run with its value on
        // entry; from here on its new value pairs with zzzg, zzaga, zzael, zzagb and zzaba, which
        // hold the values formed after the zzaba fold, and with zzaas as folded the second time.
        this.a.zzaac = this.a.zzaeu ^ this.a.zzaac;
        this.a.zzaeu = this.a.zzaac & this.a.zzzg;
        this.a.zzaeu = this.a.zzzg ^ this.a.zzaeu;
        this.a.zzaeu = this.a.zzaas & (this.a.zzaeu ^ -1);
        this.a.zzacy = this.a.zzaac & this.a.zzaga;
        this.a.zzacy = this.a.zzzg ^ this.a.zzacy;
        this.a.zzaau = this.a.zzaas & (this.a.zzacy ^ -1);
        this.a.zzacy = this.a.zzaas & (this.a.zzacy ^ -1);
        this.a.zzabo = this.a.zzzg ^ this.a.zzaac;
        this.a.zzabo = this.a.zzaas & (this.a.zzabo ^ -1);
        this.a.zzabv = this.a.zzaac & this.a.zzael;
        this.a.zzabv = this.a.zzael ^ this.a.zzabv;
        this.a.zzaek = this.a.zzaas & (this.a.zzaac ^ -1);
        this.a.zzaeq = this.a.zzaac & this.a.zzzg;
        this.a.zzaeq = this.a.zzagg ^ this.a.zzaeq;
        this.a.zzaeq = this.a.zzaas & (this.a.zzaeq ^ -1);
        this.a.zzafo = this.a.zzaac & (this.a.zzaga ^ -1);
        this.a.zzafo = this.a.zzagb ^ this.a.zzafo;
        this.a.zzaek = this.a.zzafo ^ this.a.zzaek;
        this.a.zzaeu = this.a.zzafo ^ this.a.zzaeu;
        this.a.zzaeu = this.a.zzaeu & (this.a.zzadw ^ -1);
        this.a.zzafo = this.a.zzaac & (this.a.zzzg ^ -1);
        this.a.zzafo = this.a.zzagb ^ this.a.zzafo;
        this.a.zzafo = this.a.zzaas & this.a.zzafo;
        this.a.zzadz = this.a.zzaac & this.a.zzagb;
        this.a.zzadz = this.a.zzagb ^ this.a.zzadz;
        this.a.zzafu = this.a.zzaac & (this.a.zzagb ^ -1);
        this.a.zzafu = this.a.zzaba ^ this.a.zzafu;
        this.a.zzabo = this.a.zzafu ^ this.a.zzabo;
        this.a.zzabo = this.a.zzabo & (this.a.zzadw ^ -1);
        // The result is zzaek ^ (zzadw | (zzaac & ~zzabs & ~zzaas)), and since zzabs held zzzg |
        // zzaba, a bit of the OR part is set only where zzaac is set and zzzg, zzaba and zzaas are
        // all clear, or where zzadw is set.
        this.a.zzabs = this.a.zzaac & (this.a.zzabs ^ -1);
        this.a.zzabs = this.a.zzabs & (this.a.zzaas ^ -1);
        this.a.zzabs = this.a.zzadw | this.a.zzabs;
        this.a.zzabs = this.a.zzaek ^ this.a.zzabs;
        this.a.zzaek = this.a.zzaac & this.a.zzaba;
        this.a.zzaek = this.a.zzagg ^ this.a.zzaek;
        this.a.zzaek = this.a.zzaas & (this.a.zzaek ^ -1);
        this.a.zzafu = this.a.zzaac & this.a.zzzg;
        this.a.zzafu = this.a.zzaas & (this.a.zzafu ^ -1);
        this.a.zzafu = this.a.zzabv ^ this.a.zzafu;
        this.a.zzafu = this.a.zzafu & (this.a.zzadw ^ -1);
        this.a.zzafx = this.a.zzaac & (this.a.zzagb ^ -1);
        this.a.zzafx = this.a.zzzg ^ this.a.zzafx;
        this.a.zzzd = this.a.zzafx ^ this.a.zzzd;
        // zzzd had held zzaas & ~zzaga since zzaas's second fold, and zzaby still holds the OR
        // with zzadw built at that time; folding zzafx into zzzd and then zzzd into zzaby ends the
        // sequence.
        this.a.zzaby = this.a.zzzd ^ this.a.zzaby;
    }
}
